package com.example.administrator.x1texttospeech.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the latest sound levels (one byte per band, 0 to 127) that the recorder hands over, as bars.
 */
public class AudioView extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private byte[] waveData;

    public AudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF3A8EF6);
    }

    /**
     * May be called from the recording thread, so the redraw is posted.
     */
    public void setWaveData(byte[] data) {
        waveData = data;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float bottom = getHeight();
        byte[] data = waveData;
        if (data == null || data.length == 0) {
            canvas.drawLine(0, bottom, getWidth(), bottom, paint);
            return;
        }
        float step = (float) getWidth() / data.length;
        for (int i = 0; i < data.length; i++) {
            canvas.drawRect(i * step, bottom - data[i] * bottom / 128f, (i + 1) * step - 1, bottom, paint);
        }
    }
}
