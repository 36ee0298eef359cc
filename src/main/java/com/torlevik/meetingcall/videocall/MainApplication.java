/*
 * Application-wide startup that runs once per process and does all of its work in onCreate. It
 * wires up analytics, push messaging (Firebase with auto-init on, plus OneSignal), a screen on/off
 * receiver, and the app locale. Call audio is then prepared: WebRTC's native library is loaded and
 * an AudioRouter takes over the device's audio mode, focus and routing. Last, it builds a shared
 * OkHttp client and a BitmapLoader singleton. Later code reaches the results through static fields
 * on this class and on helpers such as RtcEnvironment, HttpRequestExecutor and LocaleManager.
 */
package com.torlevik.meetingcall.videocall;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.torlevik.meetingcall.videocall.AllAds.Meet_Glob;
import com.torlevik.meetingcall.videocall.AllAds.ScreenStateReceiver;
import com.torlevik.meetingcall.videocall.Language.LangPrefManager;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import org.webrtc.Logging;
import org.webrtc.NativeLibraryLoader;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.ThreadUtils;

public class MainApplication extends Application {
   /**
    * Set at the start of onCreate, so it is null before the Application is created.
    */
   public static  MainApplication instance;
    public static LangPrefManager langPrefManager;
    /**
     * A static synchronized method already holds the MainApplication.class monitor, so the inner
     * block just re-enters the same lock.
     */
    public static synchronized MainApplication getInstance() {
        synchronized (MainApplication.class) {
            return instance;
        }
    }

    public static FirebaseAnalytics analytics;

    public ScreenStateReceiver screenStateReceiver;

    @Override
    public final void onCreate() {
        super.onCreate();
        // Assigned first, so getInstance returns this object during the rest of onCreate.
        instance = this;
        analytics = FirebaseAnalytics.getInstance(this);

        Meet_Glob.init(this);

        // Runs before either ComponentRegistry.getDefault() call below.
        ComponentRegistry.initialize(this);

        TokenStore store = FirebaseMessaging.store;
        FirebaseMessaging messaging;
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance(ComponentRegistry.getDefault());
        }

        // Turn on messaging auto-init
        AutoInitState autoInit = messaging.autoInit;
        // Every change in this block is made while holding the lock on autoInit: the handler
        // removal, the saved preference and the enabled flag.
        synchronized (autoInit) {
            autoInit.initialize();
            EventHandler handler = (EventHandler) autoInit.eventHandler;
            // Any registered event handler is unsubscribed and cleared, so auto-init now depends
            // only on the flag set here.
            if (handler != null) {
                ((EventDispatcher) autoInit.subscriber).unsubscribe(handler);
                autoInit.eventHandler = null;
            }
            ComponentRegistry registry = ((FirebaseMessaging) autoInit.messaging).firebaseApp;
            registry.checkNotDeleted();
            SharedPreferences.Editor editor = registry.applicationContext
                    .getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
                    .edit();
            // Stored in the private "com.google.firebase.messaging" preferences, so auto-init
            // stays on across restarts.
            editor.putBoolean("auto_init", true);
            editor.apply();
            ((FirebaseMessaging) autoInit.messaging).startSyncIfNecessary();
            autoInit.enabled = Boolean.TRUE;
        }

        // Fetch the messaging token in the background
        FirebaseMessaging tokenMessaging;
        synchronized (FirebaseMessaging.class) {
            tokenMessaging = FirebaseMessaging.getInstance(ComponentRegistry.getDefault());
        }
        // The token task runs on the messaging instance's init executor, and its result goes to
        // ResultCallback5 through the source's Task, so onCreate does not wait for the token.
        TaskCompletionSource source = new TaskCompletionSource<>();
        DispatchTask tokenTask = new DispatchTask(tokenMessaging, source, 11);
        tokenMessaging.initExecutor.execute(tokenTask);
        source.getTask().addOnCompleteListener(new ResultCallback5(this, 19));

        screenStateReceiver = new ScreenStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // Registered on the application context for the whole process, with the receiver kept in
        // screenStateReceiver.
        registerReceiver(screenStateReceiver, filter);

        // Log levels are set before initialization: verbose output to logcat and none on screen.
        com.onesignal.OneSignal.logCatLevel = LogLevel.VERBOSE;
        com.onesignal.OneSignal.visualLogLevel = LogLevel.NONE;
        // Initialize OneSignal
        com.onesignal.OneSignal.initWithContext(this);
        com.onesignal.OneSignal.setAppId("ONESIGNAL_APP_ID");

        langPrefManager = LangPrefManager.getInstance(this);
        String rsLanguage = langPrefManager.getLanguageDefault();
        Locale locale = new Locale(rsLanguage);
        LocaleStore localeStore = new LocaleStore(this, locale);
        // A second initialization would throw here before any hooks are registered. The check
        // works because instance is only assigned at the end of this block.
        if (LocaleManager.instance != null) {
            throw new IllegalStateException("Already initialized");
        }
        LocaleDelegate localeDelegate = new LocaleDelegate(Build.VERSION_CODES.N);
        LocaleManager localeManager = new LocaleManager(localeStore, localeDelegate);
        // The activity lifecycle hook and the configuration-change hook share one LocaleManager,
        // so both apply the same chosen locale.
        LocaleActivityHook activityHook = new LocaleActivityHook(localeManager, 0);
        registerActivityLifecycleCallbacks(new ActivityCallbacksAdapter(activityHook));
        ConfigChangeHook configChangeHook = new ConfigChangeHook(localeManager, this, 1);
        registerComponentCallbacks(new ConfigChangeCallbacks(configChangeHook));
        // With "follow_system_locale_key" true the system locale is used; otherwise, including
        // when the key is absent, the stored locale is used.
        localeManager.applyLocale(this, localeStore.prefs.getBoolean("follow_system_locale_key", false)
                ? localeManager.systemLocale
                : localeStore.getLocale());
        LocaleManager.instance = localeManager;

        Context applicationContext = getApplicationContext();
        Application application = (Application) applicationContext;
        RtcLogger rtcLogger = new RtcLogger();
        Logging.Severity severity = Logging.Severity.LS_NONE;
        RtcLog.logger = rtcLogger;
        PeerConnectionFactory.InitializationOptions.Builder builder =
                new PeerConnectionFactory.InitializationOptions.Builder(application);
        builder.enableInternalTracer = false;
        MultiTypeAdapter loggable = null;
        // A loggable is only built when the mapper gives a priority for the chosen severity, which
        // is LS_NONE here; otherwise null is passed.
        Number level = SeverityMapper.toPriority(severity);
        if (level != null) {
            loggable = new MultiTypeAdapter(21);
        }
        builder.loggable = loggable;
        builder.loggableSeverity = severity;
        String fieldTrials = builder.fieldTrials;
        boolean internalTracer = builder.enableInternalTracer;
        NativeLibraryLoader loader = builder.nativeLibraryLoader;
        // Loads native code from the "mediasoupclient_so" library. Field trials and the library
        // loader are the builder's defaults, read from its fields.
        PeerConnectionFactory.initialize(new PeerConnectionFactory.InitializationOptions(application, fieldTrials,
                internalTracer, loader, "mediasoupclient_so", loggable, severity));
        RtcEnvironment.appContext = applicationContext;
        application.registerActivityLifecycleCallbacks(new RtcActivityCallbacks());
        (RtcEnvironment.audioRouter = new AudioRouter(applicationContext)).updateAudioDeviceState();

        AudioRouter audioRouter = RtcEnvironment.audioRouter;
        MultiTypeAdapter deviceListener = new MultiTypeAdapter(24);
        // WebRTC's ThreadUtils throws if onCreate is not on the main thread. The Handler created
        // below is therefore bound to the main looper.
        ThreadUtils.checkIsOnMainThread();
        // State 3 means audio routing is already running
        if (audioRouter.state != 3) {
            audioRouter.listener = deviceListener;
            audioRouter.state = 3;
            AudioManager audioManager = audioRouter.audioManager;
            // The audio mode, speakerphone and mute state in effect before routing starts are kept
            // on the router.
            audioRouter.savedAudioMode = audioManager.getMode();
            audioRouter.savedSpeakerphoneOn = audioManager.isSpeakerphoneOn();
            audioRouter.savedMicrophoneMute = audioManager.isMicrophoneMute();
            // Look for a wired headset or USB device among all audio devices
            AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_ALL);
            boolean hasWiredHeadset = false;
            // Stops at the first wired headset or USB device; an empty device array leaves
            // hasWiredHeadset false.
            for (AudioDeviceInfo device : devices) {
                int type = device.getType();
                if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET || type == AudioDeviceInfo.TYPE_USB_DEVICE) {
                    hasWiredHeadset = true;
                    break;
                }
            }
            audioRouter.hasWiredHeadset = hasWiredHeadset;
            // Transient focus on the voice-call stream; the listener is kept on the router as well
            // as passed here.
            audioManager.requestAudioFocus(audioRouter.focusChangeListener = new AudioFocusListener(),
                    AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            AudioManager micManager = audioRouter.audioManager;
            if (micManager.isMicrophoneMute()) {
                micManager.setMicrophoneMute(false);
            }
            // Both the chosen route and the user's choice start at NONE, with an empty device
            // list, before scanning.
            audioRouter.selectedDevice = audioRouter.userSelectedDevice = AudioRoute.NONE;
            audioRouter.availableDevices.clear();
            // On Android 12 and later the scan is posted to the main looper with a shared started
            // flag; older versions start the Bluetooth manager directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                boolean[] started = {false};
                Handler handler = new Handler();
                handler.post(new DeviceScanTask(audioRouter, started, handler, 12));
            } else {
                audioRouter.bluetoothManager.start();
            }
            audioRouter.updateAudioDeviceState();
            HeadsetReceiver headsetReceiver = audioRouter.headsetReceiver;
            IntentFilter headsetFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
            // Headset plug and unplug broadcasts go to the router's receiver from now on.
            audioRouter.context.registerReceiver(headsetReceiver, headsetFilter);
        }

        Context httpContext = getApplicationContext().getApplicationContext();
        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
        File cacheDir = httpContext.getCacheDir();
        File cacheFile = new File(cacheDir, "cache_an");
        // 10485760 bytes is a 10 MiB HTTP response cache in the "cache_an" folder under the app
        // cache directory.
        OkHttpClient.Builder cachedBuilder = clientBuilder.cache(new Cache(cacheFile, 10485760));
        TimeUnit unit = TimeUnit.SECONDS;
        // Connect, read and write timeouts are each 60 seconds.
        HttpRequestExecutor.client = cachedBuilder.connectTimeout(60L, unit).readTimeout(60L, unit)
                .writeTimeout(60L, unit).build();
        AppInitializer.init();

        // Double-checked creation. The outer test skips the lock once the instance exists, and the
        // inner test stops a second instance if another thread created one while this thread
        // waited for the lock.
        if (BitmapLoader.instance == null) {
            synchronized (BitmapLoader.class) {
                if (BitmapLoader.instance == null) {
                    BitmapLoader.instance = new BitmapLoader();
                }
            }
        }
    }
}
