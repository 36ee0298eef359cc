package com.torlevik.meetingcall.videocall;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.android.gms.ads.AdFill;
import com.torlevik.meetingcall.videocall.Activity.SplashAct;
import com.torlevik.meetingcall.videocall.AllAds.AllOpenAds.AppOpenAds;
import com.torlevik.meetingcall.videocall.AllAds.AllOpenAds.SplashOpenAds;
import com.torlevik.meetingcall.videocall.AllAds.Google_inter_ads;
import com.torlevik.meetingcall.videocall.AllAds.Meet_Glob;
import com.torlevik.meetingcall.videocall.AllAds.Remote_Ads_Key;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.robolectric.Robolectric;

/**
 * Test support. Robolectric keeps static fields from one test to the next, while each test gets
 * a new application: resetProcess makes the next test start like a new process. It also starts
 * the stand-in config server with the shipped data files, some values replaced.
 */
public final class AppTestSupport {
    /** The start values of the ad settings, taken before any test changes them. */
    private static final Map<Field, Object> SETTINGS = new HashMap<>();

    static {
        for (Class<?> type : new Class<?>[]{Meet_Glob.class, Google_inter_ads.class}) {
            for (Field field : type.getDeclaredFields()) {
                int m = field.getModifiers();
                if (Modifier.isStatic(m) && Modifier.isPublic(m) && !Modifier.isFinal(m)) {
                    try {
                        SETTINGS.put(field, field.get(null));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    private AppTestSupport() {
    }

    /**
     * Call before a test changes an ad setting: the start values are taken on the first use of
     * this class.
     */
    public static void keepDefaults() {
    }

    /** Clears the process-wide singletons and flags that a new process would not have. */
    public static void resetProcess() throws Exception {
        for (Map.Entry<Field, Object> setting : SETTINGS.entrySet()) {
            setting.getKey().set(null, setting.getValue());
        }
        LocaleManager.instance = null;
        setStatic(ComponentRegistry.class, "defaultInstance", null);
        setStatic(com.google.firebase.messaging.FirebaseMessaging.class, "instance", null);
        setStatic(com.torlevik.meetingcall.videocall.Language.LangPrefManager.class, "langPrefManager", null);
        BitmapLoader.instance = null;
        AdFill.fill = false;
        SplashAct.hasNavigated = false;
        SplashOpenAds.appOpenAd = null;
        AppOpenAds.appOpenAd = null;
        AppOpenAds.isloaded_appopn = false;
        AppOpenAds.isshowed_appopn = false;
        AppOpenAds.ShowingAd = false;
        SplashOpenAds.MeetAdShowing = false;
        SplashOpenAds.isLoadingAd = false;
        Remote_Ads_Key.adsid_loaded = false;
        Remote_Ads_Key.appUpdateDialog = null;
        Remote_Ads_Key.more_interface = null;
        Remote_Ads_Key.moreapp_list.clear();
        System.clearProperty(FetchConfig.SERVER_URL_PROPERTY);
        // The process lifecycle goes back to "created", without the old process's observers, so
        // the next first activity starts it.
        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        setField(owner, "mStartedCounter", 0);
        setField(owner, "mResumedCounter", 0);
        setField(owner, "mPauseSent", true);
        setField(owner, "mStopSent", true);
        LifecycleRegistry registry = new LifecycleRegistry(owner);
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        setField(owner, "mRegistry", registry);
    }

    private static void setField(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /**
     * Installs the content provider that the manifest declares to start the process lifecycle
     * (Android installs it at process start; Robolectric does not).
     */
    public static void installProcessLifecycle() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Starts the config server on a free port over a copy of stubs/config-server with the given values. */
    public static ConfigServer startConfigServer(Map<String, String> overrides) throws IOException {
        File source = new File("stubs/config-server");
        File dir = Files.createTempDirectory("config-server").toFile();
        Files.copy(new File(source, "more_apps.json").toPath(), new File(dir, "more_apps.json").toPath());
        try {
            JSONObject keys = new JSONObject(new String(Files.readAllBytes(new File(source, "remote_config.json").toPath()), StandardCharsets.UTF_8));
            for (Map.Entry<String, String> e : overrides.entrySet()) {
                keys.put(e.getKey(), e.getValue());
            }
            Files.write(new File(dir, "remote_config.json").toPath(), keys.toString().getBytes(StandardCharsets.UTF_8));
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
        ConfigServer server = new ConfigServer(0, dir).start();
        String base = server.baseUrl();
        System.setProperty(FetchConfig.SERVER_URL_PROPERTY, base.substring(0, base.length() - 1));
        return server;
    }

    /**
     * Runs the main looper (its clock moves on by step each round) and gives background threads
     * real time, until the condition holds; fails after maxRounds rounds.
     */
    public static void runUntil(Callable<Boolean> condition, Duration step, int maxRounds) throws Exception {
        for (int i = 0; i < maxRounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(step);
        }
        throw new AssertionError("condition not reached");
    }
}
