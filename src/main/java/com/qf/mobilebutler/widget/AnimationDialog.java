/*
 * Modal progress dialog with a spinning image and a percentage label that counts up, after which
 * the dialog closes itself. The constructor inflates the layout and binds both views. onCreate
 * shows the layout, starts the spin and subscribes a timer. Each timer tick updates the label, and
 * completion dismisses the dialog and stops the spin. The subscription is kept in a field so
 * onDetachedFromWindow can dispose it if the window goes first.
 */
package com.qf.mobilebutler.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.qf.mobilebutler.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.concurrent.TimeUnit;

public class AnimationDialog extends Dialog {

    /**
     * 无按键
     */
    public static int TYPE_NO_BT = 0;


    /**
     * 有连个按钮
     */
    public static int TYPE_TWO_BT = 2;


    protected Context mContext;

    private View customView;


    //动态圆点
    private ImageView iv_memory_clean;
    //内存释放百分比
    private TextView tv_memory_clean;
    /**
     * One full turn about the image's centre every 100 ms, repeated without end until cleared in
     * onComplete.
     */
    private RotateAnimation rotate;
    /**
     * The count, disposed when the window goes, also when the host closes before the count ends.
     */
    private DisposableSubscriber<Long> count;
    protected static int default_width = ViewGroup.LayoutParams.WRAP_CONTENT;
    protected static int default_height = ViewGroup.LayoutParams.WRAP_CONTENT;

    public AnimationDialog(Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
        // 获取布局对象


        LayoutInflater inflater = LayoutInflater.from(mContext);
        customView = inflater.inflate(R.layout.dialog_aniamtion, null);
        //绑定控件
        iv_memory_clean = customView.findViewById(R.id.iv_memory_clean);
        tv_memory_clean = customView.findViewById(R.id.tv_memory_clean);


    }


    /**
     * Returning false for back, without calling super, bypasses the Dialog's own back handling, so
     * back does not cancel it; other keys keep the default behaviour.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(KeyEvent.KEYCODE_BACK==keyCode){
            return false;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(customView);

        //实例化RotateAnimation类
        rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //设置差值器，这里是线性器
        rotate.setInterpolator(new LinearInterpolator());
        //设置时间为100毫秒
        rotate.setDuration(100);
        //设置无限循环
        rotate.setRepeatCount(Animation.INFINITE);
        //设置fillAfter属性为true
        rotate.setFillAfter(true);
        iv_memory_clean.setAnimation(rotate);
        // setAnimation only attaches the animation; startAnimation starts it at once.
        iv_memory_clean.startAnimation(rotate);


        //每100毫秒刷新一次百分比，共50次后关闭对话框
        Flowable.interval(0, 100, TimeUnit.MILLISECONDS)
                .distinct()
                .limit(50)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count = new DisposableSubscriber<Long>() {
                    // Runs on the main thread because of observeOn; the interval itself ticks on a
                    // background scheduler.
                    @Override
                    public void onNext(Long aLong) {
                        // Ticks arrive as 0, 1, 2 and so on; limit(50) stops them at 49, so the
                        // label runs from 0% to 49%, with the last tick about 4.9 s after the
                        // first.
                        tv_memory_clean.setText(aLong + "%");
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    // Fires after the 50th tick; clearing the animation stops the otherwise
                    // endless spin.
                    @Override
                    public void onComplete() {
                        AnimationDialog.this.dismiss();
                        iv_memory_clean.clearAnimation();
                    }
                });


    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer if the window goes before the 50 ticks end, so no later tick touches a
        // detached view or dismisses again.
        count.dispose();
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }


    private View.OnClickListener listener;
}
