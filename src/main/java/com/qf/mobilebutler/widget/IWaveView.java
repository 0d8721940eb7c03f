/*
 * Draws a circular progress gauge made of three layers: a faint full ring, a brighter arc that
 * sweeps clockwise from the top by the progress fraction, and two filled waves clipped to the
 * circle whose level rises with progress. Each constructor starts a Handler loop that shifts the
 * wave phase and invalidates every 35 ms, so onDraw repaints moving water until
 * onDetachedFromWindow stops the loop. setProgress clamps the value and requests a redraw, and
 * onMeasure keeps the view square.
 */
package com.qf.mobilebutler.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.qf.mobilebutler.R;
import com.qf.mobilebutler.utils.ZUiUtils;

import java.text.DecimalFormat;

public class IWaveView extends View {
    /**
     * Wave amplitude in pixels: each curve swings 15 px above and below its level.
     */
    private final int waveHeight = 15;

    /**
     * Multiplies x before the degree-to-radian step, so at 1 a full wave spans 360 px.
     */
    private final float waveWidth = 1f; //水波纹的周期

    /**
     * Phase in radians, lowered by the animation loop; offsetY is added to the y of every wave
     * point.
     */
    private float offsetX = 0;
    private float offsetY = 0;

    //定时器的刷新周期
    private int animTime = 35;
    private Handler handler;
    private Runnable runnable;

    /**
     * Scratch values shared by both wave methods; each method resets startX to 0 before its loop.
     */
    private float startX = 0;
    private float endX = 0;
    private float endY = 0;

    //进度值的范围是0-1
    private float progress = 0.5f;

    private Paint forePaint, bgdPaint, textPaint;
    private Path forePath, bgdPath;
    private int textColor;
    private int circleColor;
    private int circleHuanColor;
    private float textSize = ZUiUtils.dp2px(32);

    public IWaveView(Context context) {
        super(context);
        textColor = ZUiUtils.getColor(R.color.coloWhite);
        circleColor = ZUiUtils.getColor(R.color.coloWhite);
        circleHuanColor = ZUiUtils.getColor(R.color.coloWhite);
        init(context, null);
    }

    public IWaveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        textColor = ZUiUtils.getColor(R.color.coloWhite);
        circleColor = ZUiUtils.getColor(R.color.coloWhite);
        circleHuanColor = ZUiUtils.getColor(R.color.coloWhite);
        init(context, attrs);
    }

    public IWaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textColor = ZUiUtils.getColor(R.color.coloWhite);
        circleColor = ZUiUtils.getColor(R.color.coloWhite);
        circleHuanColor = ZUiUtils.getColor(R.color.coloWhite);
        init(context, attrs);
    }

    /**
     * Called from every constructor, so the animation loop is scheduled as soon as the view is
     * built, before it is measured.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        forePaint = new Paint();
        forePaint.setColor(ZUiUtils.getColor(R.color.coloWhite30));
        forePaint.setAntiAlias(true);

        bgdPaint = new Paint();
        bgdPaint.setColor(ZUiUtils.getColor(R.color.coloWhite24));
        bgdPaint.setAntiAlias(true);

        forePath = new Path();
        bgdPath = new Path();

        offsetY = getHeight();

        initTxtPaint();

        startAnim();
    }

    private void initTxtPaint() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        // The smaller side sets the circle; onMeasure normally makes both sides equal.
        int min = width > getHeight() ? getHeight() : width;
        // Draws the ring and arc, then clips the canvas to the circle so the waves filled below
        // stay inside it.
        clipOval(canvas, min);

        forePath.rewind();
        bgdPath.rewind();

        // Both paths start at the bottom-left corner, and each wave method traces its curve and
        // ends at the bottom-right, so the filled shape is the water under the curve.
        forePath.moveTo(0, getHeight());
        bgdPath.moveTo(0, getHeight());

        // The background wave is drawn first so the foreground wave paints over it.
        drawBgdWave(canvas, width);
        drawForeWave(canvas, width);

        forePath.close();
        bgdPath.close();
    }

    private void clipOval(Canvas canvas, int min) {
        Paint circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(ZUiUtils.getColor(R.color.coloWhite30));
        circlePaint.setStrokeWidth(5);
        circlePaint.setStyle(Paint.Style.STROKE);

        Paint circleHuanPaint = new Paint();
        circleHuanPaint.setAntiAlias(true);
        circleHuanPaint.setColor(ZUiUtils.getColor(R.color.coloWhite24));
        circleHuanPaint.setStrokeWidth(5);
        circleHuanPaint.setStyle(Paint.Style.STROKE);

        // Full ring one pixel inside the edge, drawn under the progress arc.
        canvas.drawCircle(min / 2, min / 2, min / 2 - 1, circleHuanPaint);

        RectF rectF = new RectF(0, 0, min, min);
        // Starts at the top (-90°) and sweeps clockwise; progress 0.25 gives a 90° arc that ends
        // at the right.
        canvas.drawArc(rectF, -90, 360 * progress, false, circlePaint);


        // The clip is set after the ring and arc are drawn, so it masks only the wave drawing that
        // follows in this onDraw.
        Path oval = new Path();
        oval.addOval(rectF, Path.Direction.CW);

        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.clipPath(oval); //这个路径外的内容掩藏(剪切)
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // Out-of-range values are clamped, for example 1.4 becomes 1 and -0.2 becomes 0;
        // postInvalidate lets callers use any thread.
        if (progress >= 1) {
            progress = 1f;
        }
        if (progress <= 0) {
            progress = 0f;
        }
        this.progress = progress;
        postInvalidate();
    }

    private void drawForeWave(Canvas canvas, int width) {
        startX = 0;
        // Samples every 0.5 px (at x+0.1), so a 300 px wide view adds about 600 segments per wave.
        while (startX < width) {
            endX = (float) (startX + 0.1);

            // The level is offsetY - progress*height, and the point is then shifted by height -
            // 30. With height 300 and progress 0.5 the wave centres on y = offsetY + 120 and
            // swings ±15. The -1.3 phase offsets it from the cosine background wave.
            endY = (float) (waveHeight * Math.sin(endX * waveWidth * Math.PI / 180 - offsetX - 1.3) + offsetY - progress * getHeight());

            forePath.lineTo(endX, endY + getHeight() - 30);

            startX = (float) (startX + 0.5);
        }

        // Drops to the bottom-right corner so the filled area closes along the view's bottom edge.
        forePath.lineTo(width, getHeight());
        canvas.drawPath(forePath, forePaint);
    }

    private void drawBgdWave(Canvas canvas, int width) {
        startX = 0;
        while (startX < width) {
            endX = (float) (startX + 0.1);

            // Uses the same level formula as the front wave but with cosine and no extra phase, so
            // the crests of the two waves do not line up.
            endY = (float) ((waveHeight * Math.cos(endX * waveWidth * Math.PI / 180 - offsetX) + offsetY) - progress * getHeight());

            bgdPath.lineTo(endX, endY + getHeight() - 30);

            startX = (float) (startX + 0.5);

        }

        bgdPath.lineTo(width, getHeight());
        canvas.drawPath(bgdPath, bgdPaint);
    }

    public void setTextSize(int size) {
        setTextParams(size, -1);
    }

    public void setTextColor(int color) {
        setTextParams(-1, color);
    }

    /**
     * Passing -1 for either argument leaves that value unchanged; the text paint is then rebuilt
     * with the current size and color.
     */
    public void setTextParams(int size, int color) {
        if (size != -1) textSize = size;
        if (color != -1) textColor = color;

        initTxtPaint();

        postInvalidate();
    }

    protected void drawText(Canvas canvas) {
        String text = "50%\n25/50.12G\n存储空间";

        float baseX1 = textPaint.measureText(text);
        float baseY1 = 10;
        canvas.drawText(text, 0, baseY1, textPaint);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float baseY = getWidth() + (fontMetrics.bottom);
        canvas.drawText(text, getWidth(), baseY, textPaint);
    }

    public void drawProgressText(Canvas canvas) {
        textPaint.setColor(Color.parseColor("#ffffff"));
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);

        DecimalFormat df = new DecimalFormat("##0.0");

        textPaint.setTextAlign(Paint.Align.CENTER);
        // 注意文字是写在圆心位置
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        int height1 = getMeasuredHeight() - getPaddingBottom() - getPaddingTop();
        int width1 = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int widthOfLength = (height1 > width1) ? width1 : height1;
        float x = widthOfLength / 2;
        float y = x + (fontMetrics.bottom);
        canvas.drawText("50%\n25/50.12G\n存储空间", x, y, textPaint);
    }

    /**
     * Handler() binds to the calling thread's looper. The runnable re-posts itself every animTime
     * ms until the view is detached, and each call starts another loop.
     */
    public void startAnim() {
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // Each 35 ms tick subtracts 0.3 rad of phase; at π/180 rad per pixel this moves
                // the crests left by about 17 px per tick.
                offsetX -= 0.3;
                invalidate();
                handler.postDelayed(runnable, animTime);
            }
        };
        handler.post(runnable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A square of the width, no taller than a bounded height allows.
        int min = Math.min(getMeasuredWidth(), resolveSize(getMeasuredWidth(), heightMeasureSpec));
        setMeasuredDimension(min, min);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes only the pending posts of the runnable currently held in the field.
        handler.removeCallbacks(runnable);
    }
}
