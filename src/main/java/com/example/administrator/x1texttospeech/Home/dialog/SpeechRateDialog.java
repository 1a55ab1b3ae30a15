/*
 * Five-step speech-rate picker shown at the bottom. Each button sets rate to the rateValues entry
 * at its index and shows only the indicator at that index. Ok reports rate and closes, and cancel
 * closes without a callback. The three arrays are parallel: index i of rateIndicators, rateButtons
 * and rateValues all mean the same step.
 */
package com.example.administrator.x1texttospeech.Home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.example.administrator.x1texttospeech.R;

public class SpeechRateDialog extends Dialog {
    private RateListener listener;

    private ImageView[] rateIndicators = new ImageView[5];
    private ImageView[] rateButtons = new ImageView[5];
    /**
     * Defaults to 0, the middle value, so the two-argument constructor opens with the middle
     * indicator lit.
     */
    private int rate = 0;
    /**
     * Example: tapping rateButtons[3] (cimg12) sets rate to 250 and lights img12.
     */
    private int[] rateValues = {-500, -250, 0, 250, 500};

    public SpeechRateDialog(@NonNull Context context, RateListener listener) {
        super(context, R.style.HomeDialog);
        this.listener = listener;
    }

    public SpeechRateDialog(@NonNull Context context, RateListener listener, int rate) {
        super(context, R.style.HomeDialog);
        this.listener = listener;
        this.rate = rate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.home_dialog_speechrate);

        rateIndicators[0] = (ImageView) this.findViewById(R.id.img6);
        rateIndicators[1] = (ImageView) this.findViewById(R.id.img8);
        rateIndicators[2] = (ImageView) this.findViewById(R.id.img10);
        rateIndicators[3] = (ImageView) this.findViewById(R.id.img12);
        rateIndicators[4] = (ImageView) this.findViewById(R.id.img14);
        rateButtons[0] = (ImageView) this.findViewById(R.id.cimg6);
        rateButtons[1] = (ImageView) this.findViewById(R.id.cimg8);
        rateButtons[2] = (ImageView) this.findViewById(R.id.cimg10);
        rateButtons[3] = (ImageView) this.findViewById(R.id.cimg12);
        rateButtons[4] = (ImageView) this.findViewById(R.id.cimg14);

        View.OnClickListener rateClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finds the tapped button's index by comparing view ids.
                for(int i=0; i<rateButtons.length; i++) {
                    if(rateButtons[i].getId()==v.getId()) {
                        rate = rateValues[i];
                        highlightRate(i);
                    }
                }
            }
        };

        for (ImageView button : rateButtons) {
            button.setOnClickListener(rateClickListener);
        }

        this.findViewById(R.id.noImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpeechRateDialog.this.dismiss();
            }
        });

        this.findViewById(R.id.okImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports rate even if no button was tapped, so ok without a choice returns the
                // starting value.
                listener.onRateSelected(rate);
                SpeechRateDialog.this.dismiss();
            }
        });

        // A starting rate not in rateValues, such as 100, lights no indicator and is reported back
        // as 100 unless a step is tapped.
        for(int i=0; i<rateValues.length; i++) {
            if(rateValues[i] == this.rate) highlightRate(i);
        }

    }

    /**
     * Hides all five indicators, then shows the one at i; i must be 0 to 4.
     */
    private void highlightRate(int i) {
        for(ImageView iv : rateIndicators) iv.setVisibility(View.INVISIBLE);
        rateIndicators[i].setVisibility(View.VISIBLE);
    }

    @Override
    public void show() {
        // Bottom-anchored and full width; the decor padding is cleared so the width reaches both
        // edges.
        super.show();

        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        this.getWindow().setAttributes(params);
    }

    public interface RateListener{
        void onRateSelected(int rate);
    }

}
