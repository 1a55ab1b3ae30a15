/*
 * Centred dialog that asks for a title, pre-fills it from the listener's getName() when that is
 * not null and returns the typed text through setName. An empty field leaves the dialog open and
 * shows a message dialog asking for a title. Cancel closes without calling setName.
 */
package com.example.administrator.x1texttospeech.Home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.example.administrator.x1texttospeech.R;
import com.example.administrator.x1texttospeech.utils.MessageDialog;

public class TitleInputDialog extends Dialog {
    private Context context;
    private TitleListener listener;
    private EditText nameEdit;

    public TitleInputDialog(@NonNull Context context, TitleListener listener) {
        super(context, R.style.HomeDialog);
        this.context= context;
        this.listener= listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_preservation);

        nameEdit = (EditText) findViewById(R.id.NameEdit);

        // getName() is called twice; on null the field keeps the layout's own content.
        if(listener.getName() != null) nameEdit.setText(listener.getName());

        this.findViewById(R.id.noText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        this.findViewById(R.id.okText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String tmp = "";

                // Concatenation with the empty tmp gives a String to compare; only a completely
                // empty field is rejected, and whitespace passes.
                if("".equals(tmp+nameEdit.getText())){
                    new MessageDialog(context).setMessage(false,"请输入标题").show();
                } else {
                    // The text goes to the listener untrimmed, and the dialog closes only on this
                    // path.
                    listener.setName(tmp+nameEdit.getText());
                    dismiss();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();

        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        // Clearing the decor padding lets the dialog really reach both screen edges.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        this.getWindow().setAttributes(params);
    }

    /**
     * getName supplies the starting text and setName receives the confirmed one.
     */
    public interface TitleListener{
        void setName(String name);
        String getName();
    }

}
