/*
 * Sets up an EditText for emoji handling. The constructor attaches a text watcher and installs one
 * editable factory, shared by every instance. The factory is built lazily under a lock. Key
 * listeners and input connections are wrapped once, so repeated calls never nest wrappers.
 * Toggling enabled unregisters any pending init callback from the shared registry under its write
 * lock. When turned on, it applies the registry's current load state to the text.
 */
package com.torlevik.meetingcall.videocall;

import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class EmojiEditTextSupport extends EditTextHelperBase {
    public final EditText editText;
    public final KeyboardUtils watcher;

    public EmojiEditTextSupport(EditText editText) {
        super(13);
        this.editText = editText;
        this.watcher = new KeyboardUtils(editText);
        editText.addTextChangedListener(this.watcher);
        // Double-checked creation: the unlocked test skips the lock once the factory exists. The
        // second test inside the lock stops two threads from each building a factory.
        if (ClassAwareEditableFactory.instance == null) {
            synchronized (ClassAwareEditableFactory.lock) {
                if (ClassAwareEditableFactory.instance == null) {
                    ClassAwareEditableFactory newInstance = new ClassAwareEditableFactory();
                    // The framework class may be missing; the factory works without it.
                    try {
                        ClassAwareEditableFactory.editableClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, ClassAwareEditableFactory.class.getClassLoader());
                    } catch (Throwable th) {
                    }
                    ClassAwareEditableFactory.instance = newInstance;
                }
            }
        }
        editText.setEditableFactory(ClassAwareEditableFactory.instance);
    }

    @Override
    public final KeyListener wrapKeyListener(KeyListener keyListener) {
        // An already wrapped listener is returned as is, and null stays null, so wrapping the same
        // listener twice is harmless.
        if (keyListener instanceof KeyListenerWrapper) {
            return keyListener;
        }
        if (keyListener == null) {
            return null;
        }
        // Number key listeners are passed through unwrapped, while every other listener gets the
        // wrapper.
        return keyListener instanceof NumberKeyListener ? keyListener : new KeyListenerWrapper(keyListener);
    }

    @Override
    public final boolean isEnabled() {
        return this.watcher.enabled;
    }

    @Override
    public final InputConnection onCreateInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        if (inputConnection instanceof EditTextInputConnection) {
            return inputConnection;
        }
        return new EditTextInputConnection(this.editText, inputConnection, editorInfo);
    }

    /**
     * Does nothing when the state is unchanged. Otherwise it drops the pending init callback
     * before flipping the flag.
     */
    @Override
    public final void setEnabled(boolean enabled) {
        KeyboardUtils watcher = this.watcher;
        if (watcher.enabled != enabled) {
            if (watcher.initCallback != null) {
                CompatRegistry registryInstance = CompatRegistry.getInstance();
                TextFocusTask textFocusTask = watcher.initCallback;
                Checks.checkNotNull(textFocusTask, "initCallback cannot be null");
                ReentrantReadWriteLock reentrantReadWriteLock = registryInstance.lock;
                // The callback list is shared through the registry, so removal holds the write
                // lock, and the finally block releases it even if removal throws.
                reentrantReadWriteLock.writeLock().lock();
                try {
                    registryInstance.initCallbacks.remove(textFocusTask);
                } finally {
                    reentrantReadWriteLock.writeLock().unlock();
                }
            }
            watcher.enabled = enabled;
            // Only enabling re-applies the load state. Disabling just clears the flag and leaves
            // the current text untouched.
            if (enabled) {
                KeyboardUtils.applyEmojiState(watcher.editText, CompatRegistry.getInstance().getLoadState());
            }
        }
    }
}
