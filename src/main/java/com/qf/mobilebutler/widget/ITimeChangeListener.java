/*
 * Callback passed a new Date together with the View it concerns.
 */
package com.qf.mobilebutler.widget;

import android.view.View;

import java.util.Date;

public interface ITimeChangeListener {
    void onTimeChange(Date date, View view);
}
