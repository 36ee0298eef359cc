/*
 * Static wrappers that pass straight through to AppOpsManager's proxy-op noting, its
 * permission-to-op lookup and Context.getSystemService, each returning the platform result
 * unchanged.
 */
package com.torlevik.meetingcall.videocall;

import android.app.AppOpsManager;
import android.content.Context;

public abstract class AppOpsHelper {

    public static int noteProxyOp(AppOpsManager appOps, String op, String proxiedPackageName) {
        return appOps.noteProxyOp(op, proxiedPackageName);
    }

    /**
     * Unlike noteProxyOp, the NoThrow variant reports a denial through its returned mode instead
     * of throwing SecurityException.
     */
    public static int noteProxyOpNoThrow(AppOpsManager appOps, String op, String proxiedPackageName) {
        return appOps.noteProxyOpNoThrow(op, proxiedPackageName);
    }

    public static String permissionToOp(String perm) {
        return AppOpsManager.permissionToOp(perm);
    }

    public static <T> T getService(Context ctx, Class<T> cls) {
        return ctx.getSystemService(cls);
    }

}
