/*
 * Keeps at most one explanation dialog in the shared instance. Showing a new one first dismisses
 * the previous one, and cancelling dismisses and forgets it, so a second cancel does nothing.
 */
package com.drabetro.client.utils;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Explains why a permission is asked for while the system's permission dialog is up.
 */
public class PermissionDescDialogUtils {
    private static final PermissionDescDialogUtils INSTANCE = new PermissionDescDialogUtils();
    private AlertDialog dialog;

    public static PermissionDescDialogUtils getInstance() {
        return INSTANCE;
    }

    public void showPermissionDescDialog(Activity activity, String desc) {
        cancelPermissionDescDialog();
        dialog = new AlertDialog.Builder(activity).setMessage(desc).create();
        dialog.show();
    }

    public void cancelPermissionDescDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
