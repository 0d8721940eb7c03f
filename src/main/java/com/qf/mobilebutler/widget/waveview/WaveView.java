package com.qf.mobilebutler.widget.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.qf.mobilebutler.R;
import com.qf.mobilebutler.utils.Constant;
import com.qf.mobilebutler.utils.ZUiUtils;

/**
 * Round gauge: a ring whose arc shows value / DEFAULT_MAX_VALUE from DEFAULT_START_ANGLE, and a
 * wave clipped to the circle inside it whose level follows the value. The wave drifts one period
 * every DEFAULT_ANIM_TIME ms and flattens as the value falls, so 0 shows an empty circle.
 */
public class WaveView extends View {
    private int value = Constant.DEFAULT_VALUE;
    private final Paint bgdArcPaint = new Paint();
    private final Paint arcPaint = new Paint();
    private final Paint wavePaint = new Paint();
    private final Path path = new Path();
    private final RectF rectF = new RectF();

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgdArcPaint.setAntiAlias(Constant.ANTI_ALIAS);
        bgdArcPaint.setStyle(Paint.Style.STROKE);
        bgdArcPaint.setStrokeWidth(Constant.DEFAULT_ARC_WIDTH);
        bgdArcPaint.setColor(ZUiUtils.getColor(R.color.huise10));
        arcPaint.set(bgdArcPaint);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(ZUiUtils.getColor(R.color.biue));
        wavePaint.setAntiAlias(Constant.ANTI_ALIAS);
        wavePaint.setColor(ZUiUtils.getColor(R.color.biue));
    }

    /**
     * Sets the value (0 to DEFAULT_MAX_VALUE) and redraws.
     */
    public void setProgress(int progress) {
        value = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float percent = (float) value / Constant.DEFAULT_MAX_VALUE;
        float arcWidth = Constant.DEFAULT_ARC_WIDTH;
        rectF.set(arcWidth / 2, arcWidth / 2, size - arcWidth / 2, size - arcWidth / 2);
        canvas.drawArc(rectF, Constant.DEFAULT_START_ANGLE, Constant.DEFAULT_SWEEP_ANGLE, false, bgdArcPaint);
        canvas.drawArc(rectF, Constant.DEFAULT_START_ANGLE, Constant.DEFAULT_SWEEP_ANGLE * percent, false, arcPaint);

        // The water fills the circle inside the ring from its bottom up to the value's level.
        float diameter = size - 2 * arcWidth;
        float level = arcWidth + diameter * (1 - percent);
        float amplitude = Constant.DEFAULT_WAVE_HEIGHT / 2f * percent;
        double phase = 2 * Math.PI * (SystemClock.uptimeMillis() % Constant.DEFAULT_ANIM_TIME) / Constant.DEFAULT_ANIM_TIME;
        path.rewind();
        path.addCircle(size / 2, size / 2, diameter / 2, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        path.rewind();
        path.moveTo(0, size);
        for (int x = 0; x <= size; x += 2) {
            path.lineTo(x, (float) (level + amplitude * Math.sin(2 * Math.PI * x / diameter - phase)));
        }
        path.lineTo(size, size);
        path.close();
        canvas.drawPath(path, wavePaint);
        canvas.restore();
        postInvalidateOnAnimation();
    }
}
