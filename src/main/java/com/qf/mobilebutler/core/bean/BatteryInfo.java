package com.qf.mobilebutler.core.bean;

/**
 * The battery's state: charging or not, level in percent and the time text.
 */
public class BatteryInfo {
    private boolean status;
    private int percent;
    private String time;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
