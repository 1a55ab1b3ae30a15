package com.example.administrator.x1texttospeech.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the waveform of the latest block of 16-bit little-endian PCM that the recorder hands over.
 */
public class AudioView extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private byte[] waveData;

    public AudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF3A8EF6);
        paint.setStrokeWidth(2);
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
        float middle = getHeight() / 2f;
        byte[] data = waveData;
        if (data == null || data.length < 4) {
            canvas.drawLine(0, middle, getWidth(), middle, paint);
            return;
        }

        int samples = data.length / 2;
        float step = (float) getWidth() / (samples - 1);
        float lastY = middle;
        for (int i = 0; i < samples; i++) {
            short sample = (short) ((data[2 * i] & 0xFF) | (data[2 * i + 1] << 8));
            float y = middle - sample * middle / 32768f;
            if (i > 0) canvas.drawLine((i - 1) * step, lastY, i * step, y, paint);
            lastY = y;
        }
    }
}
