/*
 * Groups fixed defaults: integer sizes, widths, angles, an animation time and a value range, plus
 * three string keys for kinds of cleaning.
 */
package com.qf.mobilebutler.utils;

/**
 * 数据相关常量
 */

public class Constant {

    public final static int DEFAULT_ANIM_TIME = 1000;
    public final static boolean ANTI_ALIAS = true;
    /**
     * The default value is half of the default maximum, 50 of 100.
     */
    public final static int DEFAULT_VALUE = 50;
    public final static int DEFAULT_MAX_VALUE = 100;
    public final static int DEFAULT_ARC_WIDTH = 15;
    public final static int DEFAULT_HINT_SIZE = 15;
    public final static int DEFAULT_UNIT_SIZE = 30;
    public final static int DEFAULT_VALUE_SIZE = 15;
    public final static int DEFAULT_WAVE_HEIGHT = 40;
    public final static int DEFAULT_SIZE = 150;
    /**
     * A start of 270 with a sweep of 360 covers a whole circle once, ending back at the start
     * angle.
     */
    public final static int DEFAULT_START_ANGLE = 270;
    public final static int DEFAULT_SWEEP_ANGLE = 360;
    public final static String wxClean="wxClean";
    public final static String qqClean="qqClean";
    public final static String cacheClean="cacheClean";

}
