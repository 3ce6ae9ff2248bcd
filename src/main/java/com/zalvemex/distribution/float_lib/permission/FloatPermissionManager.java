/*
 * A lazily created singleton. applyFloatWindow calls checkPermission, and only when that fails
 * does applyPermission build an AlertDialog whose positive button opens the system overlay page
 * for this package. The dialog and the context it was shown on are kept in fields, so repeated
 * calls from one screen do not stack dialogs.
 */
package com.zalvemex.distribution.float_lib.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 悬浮窗权限管理。applyFloatWindow answers whether the app may draw over other apps; when it may
 * not, it asks the user, with one dialog at a time, to turn the permission on in the system settings.
 */
public class FloatPermissionManager {

    private static FloatPermissionManager instance;

    private AlertDialog dialog;
    /** The screen the dialog was shown on; a dialog left on a closed screen does not count. */
    private Context dialogContext;

    public static FloatPermissionManager getInstance() {
        if (instance == null) {
            synchronized (FloatPermissionManager.class) {
                if (instance == null) {
                    instance = new FloatPermissionManager();
                }
            }
        }
        return instance;
    }

    private FloatPermissionManager() {
    }

    /**
     * @return true when the floating window may be shown now. Below API 23 the permission is
     * granted at install. Otherwise, without it, a dialog offers the overlay settings page and
     * false is returned.
     */
    public boolean applyFloatWindow(Context context) {
        if (checkPermission(context)) {
            return true;
        }
        applyPermission(context);
        return false;
    }

    private boolean checkPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // Settings.canDrawOverlays exists from API 23, which the check above guarantees.
        return Settings.canDrawOverlays(context);
    }

    private void applyPermission(final Context context) {
        // A call is skipped only when a dialog is open on this same context. Activity A's open
        // dialog does not stop Activity B from showing its own, which replaces the fields.
        if (dialog != null && dialog.isShowing() && dialogContext == context) {
            return;
        }
        dialogContext = context;
        dialog = new AlertDialog.Builder(context)
                .setCancelable(true)
                .setMessage("您的手机没有授予悬浮窗权限，请开启后再试")
                .setPositiveButton("现在去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package: URI opens the overlay switch for this app directly instead
                        // of the list of all apps.
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + context.getPackageName()));
                        // NEW_TASK lets startActivity work even when the context is not an
                        // Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("暂不开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        // The manager outlives the activity; the dialog is dropped as soon as it closes.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Runs however the dialog closes: either button, the back key or a tap outside. It
                // clears the field, not the parameter d.
                dialog = null;
            }
        });
        dialog.show();
    }
}
