// Stand-in for audioclip 1.1.0's ClipsFrameLayout (com.luowei.audioclip, not served by any registry): draws a sound's loudness with a start and an end handle that pick a clip, in whole seconds, and a progress line.
package com.luowei.audioclip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.luowei.audioclip.soundfile.SoundFile;

public class ClipsFrameLayout extends FrameLayout {
    private final Handle startHandle;
    private final Handle endHandle;
    private final Paint paint = new Paint();
    private SoundFile soundFile;
    private int maxProgress;
    private int startClips;
    private int endClips;
    private int progress;

    public ClipsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        int handleWidth = (int) (16 * getResources().getDisplayMetrics().density);
        startHandle = new Handle(context, true);
        endHandle = new Handle(context, false);
        addView(startHandle, new LayoutParams(handleWidth, LayoutParams.MATCH_PARENT));
        addView(endHandle, new LayoutParams(handleWidth, LayoutParams.MATCH_PARENT));
    }

    public int getStartClips() {
        return startClips;
    }

    public int getEndClips() {
        return endClips;
    }

    public int getProgress() {
        return progress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        endClips = maxProgress;
        startClips = Math.min(startClips, maxProgress);
        progress = Math.min(progress, maxProgress);
        placeHandles();
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, maxProgress));
        invalidate();
    }

    public void setStartClipsTouchListener(View.OnTouchListener listener) {
        startHandle.setOnTouchListener(listener);
    }

    public void setSoundFile(SoundFile soundFile) {
        this.soundFile = soundFile;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeHandles();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (soundFile != null && soundFile.getFrameGains().length > 0) {
            paint.setColor(Color.GRAY);
            int[] gains = soundFile.getFrameGains();
            for (int x = 0; x < width; x++) {
                float gain = gains[(int) ((long) x * gains.length / width)] / 32768f;
                canvas.drawLine(x, height * (1 - gain) / 2, x, height * (1 + gain) / 2, paint);
            }
        }
        if (maxProgress > 0) {
            paint.setColor(0x332196F3);
            canvas.drawRect(xOf(startClips), 0, xOf(endClips), height, paint);
            paint.setColor(Color.RED);
            canvas.drawLine(xOf(progress), 0, xOf(progress), height, paint);
        }
    }

    private float xOf(int seconds) {
        return maxProgress == 0 ? 0 : getWidth() * (float) seconds / maxProgress;
    }

    private void placeHandles() {
        startHandle.setTranslationX(xOf(startClips) - startHandle.getLayoutParams().width / 2f);
        endHandle.setTranslationX(xOf(endClips) - endHandle.getLayoutParams().width / 2f);
        invalidate();
    }

    /** A handle that moves its end of the clip while dragged; a touch listener sees each touch first. */
    private class Handle extends View {
        private final boolean start;

        Handle(Context context, boolean start) {
            super(context);
            this.start = start;
            setBackgroundColor(0xFF2196F3);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && ClipsFrameLayout.this.getWidth() > 0) {
                float x = getLeft() + getTranslationX() + event.getX();
                int seconds = Math.round(x * maxProgress / ClipsFrameLayout.this.getWidth());
                if (start) {
                    startClips = Math.max(0, Math.min(seconds, endClips));
                } else {
                    endClips = Math.max(startClips, Math.min(seconds, maxProgress));
                }
                placeHandles();
            }
            return true;
        }
    }
}
