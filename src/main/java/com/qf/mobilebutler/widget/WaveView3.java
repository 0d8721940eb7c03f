package com.qf.mobilebutler.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.qf.mobilebutler.R;
import com.qf.mobilebutler.utils.Constant;
import com.qf.mobilebutler.utils.ZUiUtils;

/**
 * Two phase-shifted waves along the bottom edge, drifting one period every
 * Constant.DEFAULT_ANIM_TIME ms for as long as the view is drawn.
 */
public class WaveView3 extends View {
    private final Paint forePaint = new Paint();
    private final Paint bgdPaint = new Paint();
    private final Path path = new Path();

    public WaveView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        forePaint.setAntiAlias(Constant.ANTI_ALIAS);
        forePaint.setColor(ZUiUtils.getColor(R.color.coloWhite30));
        bgdPaint.setAntiAlias(Constant.ANTI_ALIAS);
        bgdPaint.setColor(ZUiUtils.getColor(R.color.coloWhite24));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        double phase = 2 * Math.PI * (SystemClock.uptimeMillis() % Constant.DEFAULT_ANIM_TIME) / Constant.DEFAULT_ANIM_TIME;
        // Background wave first, so the foreground wave paints over it.
        drawWave(canvas, bgdPaint, phase);
        drawWave(canvas, forePaint, phase + 1.3);
        postInvalidateOnAnimation();
    }

    /**
     * Fills from a sine line, DEFAULT_WAVE_HEIGHT px from crest to trough, down to the bottom edge.
     */
    private void drawWave(Canvas canvas, Paint paint, double phase) {
        int width = getWidth();
        int height = getHeight();
        float amplitude = Constant.DEFAULT_WAVE_HEIGHT / 2f;
        path.rewind();
        path.moveTo(0, height);
        for (int x = 0; x <= width; x += 2) {
            path.lineTo(x, (float) (height - 2 * amplitude + amplitude * Math.sin(x * Math.PI / 180 - phase)));
        }
        path.lineTo(width, height);
        path.close();
        canvas.drawPath(path, paint);
    }
}
