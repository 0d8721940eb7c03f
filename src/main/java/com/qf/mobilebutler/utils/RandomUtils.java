/*
 * Gives random numbers and random letter strings from one shared Random seeded with the device
 * uptime, including random path names of 5 to 20 letters.
 */
package com.qf.mobilebutler.utils;

import android.os.SystemClock;

import java.util.Random;

/**
 * 随机数工具类
 * 单例模式
 */

public class RandomUtils {
    private static final Random sRandom = new Random(SystemClock.uptimeMillis());

    /**
     * 获取单例随机数对象
     *
     * @return
     */
    public static Random getRandom() {
        return sRandom;
    }

    //返回[0,size)区间内的一个随机数
    public static int getRandomInt(int size) {
        // size must be positive, or nextInt throws IllegalArgumentException.
        return getRandom().nextInt(size);
    }

    /**
     * 生成随机路径
     *
     * @return
     */
    public static String getRandomPath() {
        //生成5~20的路径长度
        int size = getRandomInt(16) + 5;
        //生成随机路径名称
        return getRandomString(size);
    }

    /**
     * 生成随机字符串
     *
     * @param size
     * @return
     */
    public static String getRandomString(int size) {
        String str = "";
        for (int i = 0; i < size; i++) {
            //选用大写或者小写
            int temp = getRandomInt(52);//生成大小写类型编号
            // Odd numbers give upper case and even numbers give lower case; temp / 2 is then a
            // letter index from 0 to 25. For example, 7 gives 'A' + 3 = 'D', and 50 gives 'a' + 25
            // = 'z'.
            if (temp % 2 == 1) {
                temp = 'A' + temp / 2;//大写
            } else {
                temp = 'a' + temp / 2;//小写
            }
            str += (char) temp;//追加字符到字符串
        }
        return str;
    }
}
