/*
 * Wraps fragment transactions: showing a fragment in a container of an activity, or through a
 * BaseFragment's child manager, removing a child fragment, and finding a support fragment by tag.
 * Each method commits its transaction with commit(), which applies the change asynchronously
 * rather than at once.
 */
package com.qf.mobilebutler.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.qf.mobilebutler.base.BaseFragment;

/**
 * Fragment 私有工具类
 */

public class FragmentTool {

    /**
     * 在activity添加一个fragment
     *
     * @param activity
     * @param fragment
     * @param id
     */
    public static void showFragment(FragmentActivity activity, Fragment fragment, int id) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        // The tag is the class's simple name, which findFragment can look up later; two fragments
        // of the same class therefore share one tag.
        ft.replace(id, fragment, fragment.getClass().getSimpleName());
        ft.commit();
    }

    /**
     * 在BaseFragment中添加fragment
     *
     * @param activity
     * @param fragment
     * @param id
     */
    public static void showChildFragment(BaseFragment activity, Fragment fragment, int id) {
        FragmentTransaction ft = activity.getChildFragmentManager().beginTransaction();
        ft.replace(id, fragment, fragment.getClass().getSimpleName());
        ft.commit();
    }

    public static void removeChildFragment(BaseFragment activity, Fragment fragment) {
        FragmentTransaction ft = activity.getChildFragmentManager().beginTransaction();
        ft.remove(fragment);
        ft.commit();
    }

    /**
     * This version for platform fragments sets no tag, so findFragment cannot find fragments shown
     * this way.
     */
    public static void showFragment(Activity activity, android.app.Fragment fragment, int id) {
        android.app.FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
        ft.replace(id, fragment);
        ft.commit();
    }

    public static BaseFragment findFragment(FragmentActivity activity, String tag) {
        // Returns null when no fragment has the tag, and throws ClassCastException if the tagged
        // fragment is not a BaseFragment.
        return (BaseFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
