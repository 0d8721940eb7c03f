/*
 * install registers a PackageInfo with Robolectric's shadow package manager. The row helpers force
 * a measure and layout at a fixed 1080 x 5000 size so the RecyclerView binds its view holders,
 * then read or match row text.
 */
package com.qf.mobilebutler;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: installs an app (labelled with its package name, allowed the Internet) in
 * Robolectric's package manager, and finds the rows of a list after laying it out.
 */
public class TestApps {

    public static PackageInfo install(String packageName, int uid) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.uid = uid;
        // loadLabel returns nonLocalizedLabel when it is set, so the app's label is its package
        // name.
        info.applicationInfo.nonLocalizedLabel = packageName;
        info.applicationInfo.sourceDir = "/data/app/" + packageName + ".apk";
        info.requestedPermissions = new String[]{Manifest.permission.INTERNET};
        // Each flag pairs with the permission at the same index, so INTERNET is marked granted.
        info.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        return info;
    }

    public static View row(RecyclerView list, int position) {
        // Exact specs give the list a size without a parent. The tall 5000 px lets many rows bind
        // at once; a position beyond them has no holder, so reading itemView throws
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The row whose text view nameId reads name.
     */
    public static View row(RecyclerView list, int nameId, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each check lays the list out again, and a match lays it out once more to return the
            // row.
            if (text(row(list, i), nameId).equals(name)) {
                return row(list, i);
            }
        }
        throw new AssertionError(name);
    }
}
