/*
 * Declares four callbacks: progress updates, progress end, a determinate/indeterminate mode
 * switch, and an animation reset.
 */
package com.qf.mobilebutler.Interface;

public interface CircularProgressViewListener {
    void onProgressUpdate(float currentPercent);

    void onProgressUpdateEnd(float currentPercent);

    void onModeChanged(boolean isIndeterminate);

    void onAnimationReset();
}
