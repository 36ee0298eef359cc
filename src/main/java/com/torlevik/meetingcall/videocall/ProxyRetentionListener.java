/*
 * Success callback for a task with no result: once the task succeeds, it stores the retention flag
 * given at construction under "proxy_retention" in the app preferences.
 */
package com.torlevik.meetingcall.videocall;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnSuccessListener;

public final class ProxyRetentionListener implements OnSuccessListener<Void> {
    public final boolean proxyRetention;
    public final Context context;

    public ProxyRetentionListener(Context context, boolean retention) {
        this.context = context;
        this.proxyRetention = retention;

    }

    @Override
    public void onSuccess(Void aVoid) {
        SharedPreferences.Editor prefsEditor = UiUtils.getPreferences(context).edit();
        prefsEditor.putBoolean("proxy_retention", proxyRetention);
        // apply commits to memory at once and writes to disk in the background, without reporting
        // failure.
        prefsEditor.apply();
    }
}
