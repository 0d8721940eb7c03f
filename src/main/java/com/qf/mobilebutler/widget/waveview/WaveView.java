package com.qf.mobilebutler.widget.waveview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WaveView extends View {
    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
    }
}
