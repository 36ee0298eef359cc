package com.torlevik.meetingcall.videocall;

import android.app.Application;
import android.content.res.Configuration;

import kotlin.Unit;

/**
 * On a configuration change of the application: the locale manager notes the system locale and
 * re-applies the app's one.
 */
public final class ConfigChangeHook implements ConfigurationCallback {
    public final LocaleManager manager;
    public final Application application;
    public final int kind;

    public ConfigChangeHook(LocaleManager manager, Application application, int kind) {
        this.manager = manager;
        this.application = application;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object newConfig) {
        manager.processConfigurationChange(application, (Configuration) newConfig);
        return Unit.INSTANCE;
    }
}
