package com.qf.mobilebutler.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WaveView3 extends View {
    public WaveView3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
