/*
 * Dialog in the CustomDialog style showing the loading layout, whose text setMessage may replace.
 */
package com.qf.mobilebutler.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qf.mobilebutler.R;

/**
 * 加载中对话框
 */
public class Loading extends Dialog {
    @BindView(R.id.tv_text)
    TextView mMessage;

    public Loading(Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_loading);
        // Must follow setContentView, since binding looks up tv_text in the content just set.
        ButterKnife.bind(this);
    }

    /**
     * A null message keeps the layout's own text.
     */
    public void setMessage(String message) {
        if (message != null) {
            mMessage.setText(message);
        }
    }
}
