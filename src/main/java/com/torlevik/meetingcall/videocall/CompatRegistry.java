package com.torlevik.meetingcall.videocall;

import android.os.Handler;
import android.os.Looper;

import androidx.collection.ArraySet;
import androidx.emoji2.text.EmojiCompat;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The app's view of emoji support, over the configured EmojiCompat: its load state, processing
 * of text, and the TextActions waiting for the emoji font to load. Until EmojiCompat is
 * configured the state is LOAD_STATE_DEFAULT (3) and actions keep waiting.
 */
public final class CompatRegistry {
    public static volatile CompatRegistry instance;

    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final ArraySet initCallbacks = new ArraySet();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean listening;

    /**
     * Told by EmojiCompat when the font has loaded or failed; hands the news to the waiting
     * actions. After a failure they are dropped without being run.
     */
    public final EmojiCompat.InitCallback loadListener = new EmojiCompat.InitCallback() {
        @Override
        public void onInitialized() {
            for (Object action : takeCallbacks()) {
                ((TextAction) action).showKeyboard();
            }
        }

        @Override
        public void onFailed(Throwable throwable) {
            takeCallbacks();
        }
    };

    public static CompatRegistry getInstance() {
        if (instance == null) {
            synchronized (CompatRegistry.class) {
                if (instance == null) {
                    instance = new CompatRegistry();
                }
            }
        }
        return instance;
    }

    public final int getLoadState() {
        return EmojiCompat.isConfigured() ? EmojiCompat.get().getLoadState() : EmojiCompat.LOAD_STATE_DEFAULT;
    }

    /**
     * Replaces the emoji in text between start and end with emoji spans; a Spannable is changed
     * in place. Text is returned unchanged until the font has loaded.
     */
    public final CharSequence process(int start, int end, CharSequence text) {
        if (getLoadState() != EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return text;
        }
        return EmojiCompat.get().process(text, start, end);
    }

    /**
     * Runs action once the font has loaded: soon on the main thread when it already has, or when
     * loading ends otherwise.
     */
    public final void registerInitCallback(final TextAction action) {
        Checks.checkNotNull(action, "initCallback cannot be null");
        this.lock.writeLock().lock();
        try {
            int state = getLoadState();
            if (state == EmojiCompat.LOAD_STATE_SUCCEEDED) {
                this.mainHandler.post(action::showKeyboard);
                return;
            }
            if (state == EmojiCompat.LOAD_STATE_FAILED) {
                return;
            }
            this.initCallbacks.add(action);
            if (!this.listening && EmojiCompat.isConfigured()) {
                this.listening = true;
                EmojiCompat.get().registerInitCallback(this.loadListener);
            }
        } finally {
            this.lock.writeLock().unlock();
        }
    }

    public final ArrayList takeCallbacks() {
        this.lock.writeLock().lock();
        try {
            ArrayList waiting = new ArrayList(this.initCallbacks);
            this.initCallbacks.clear();
            this.listening = false;
            return waiting;
        } finally {
            this.lock.writeLock().unlock();
        }
    }
}
