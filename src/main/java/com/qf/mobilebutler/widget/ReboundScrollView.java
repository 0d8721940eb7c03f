/*
 * A NestedScrollView whose first child can be dragged past its laid-out position and springs back
 * on release. onLayout records the child's rest bounds. dispatchTouchEvent stores the down y,
 * moves the child by 30% of the drag on each move, and on up or cancel restores the layout while
 * animating the child back from its dragged offset. Every event still reaches the normal scroll
 * handling, and fling velocity is halved.
 */
package com.qf.mobilebutler.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;

/**
 * 类描述：可回弹的
 */
public class ReboundScrollView extends NestedScrollView {
    /** 记录原始的位置 */
    private Rect originalRect = new Rect();
    /** 控件是否移动过 */
    private boolean havaMoved;

    /** 移动控件的延时系数,0表示不移动，1表示正常移动不延时 */
    private static final float MOVE_DELAY = 0.3f;
    private static final int ANIM_TIME = 300;

    private float startY;
    private View childView;
    /**
     * Divisor for fling velocity: a 3000 px/s fling scrolls as if it were 1500 px/s.
     */
    private static final int FLING = 2;

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public ReboundScrollView(Context context, AttributeSet attr, int defStyleInt) {
        super(context, attr, defStyleInt);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child is dragged; with no child, the touch handling below is skipped.
        if (getChildCount() > 0)
            childView = getChildAt(0);
    }

    @Override
    public void fling(int velocityY) {
        super.fling(velocityY / FLING);
    }

    /**
     * 记录原位置
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (childView == null) return;
        // Rest bounds from which each move offset and the reset are computed.
        originalRect.set(childView.getLeft(), childView.getTop(), childView.getRight(), childView.getBottom());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (childView == null) {
            return super.dispatchTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (havaMoved) {
                    // Offsets from the rest position, where the layout is put back below.
                    TranslateAnimation anim = new TranslateAnimation(0, 0, childView.getTop() - originalRect.top, 0);
                    anim.setDuration(ANIM_TIME);
                    childView.startAnimation(anim);
                    havaMoved = false;

                    // The layout snaps back at once, and the animation, built from the offset read
                    // before this call, makes the return look gradual; swapping the two steps
                    // would give the animation a zero offset.
                    resetViewLayout();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down position, not from the previous move: a 100 px drag gives
                // a 30 px offset, applied whatever the scroll position.
                int deltaY = (int) (event.getY() - startY);
                int offset = (int) (deltaY * MOVE_DELAY);
                childView.layout(originalRect.left, originalRect.top + offset,
                        originalRect.right, originalRect.bottom + offset);
                havaMoved = true;
                break;
        }
        // Every event is still passed on after the offset handling, so the content also scrolls
        // normally.
        return super.dispatchTouchEvent(event);
    }

    public void resetViewLayout() {
        childView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
    }

}
