package com.torlevik.meetingcall.videocall;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

/**
 * When an activity is created: applies the app's locale to it and reloads its title in that
 * language.
 */
public final class LocaleActivityHook {
    public final LocaleManager manager;
    public final int kind;

    public LocaleActivityHook(LocaleManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    public void onActivityCreated(Activity activity) {
        manager.applyLocale(activity, manager.getLocale());
        try {
            ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA);
            if (info.labelRes != 0) {
                activity.setTitle(info.labelRes);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }
}
