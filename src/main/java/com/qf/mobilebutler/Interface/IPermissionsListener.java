/*
 * Callback pair reporting whether a permission request succeeded or failed.
 */
package com.qf.mobilebutler.Interface;

public interface IPermissionsListener {
    void onPermissionsSuccess();

    void onPermissionsFail();
}
