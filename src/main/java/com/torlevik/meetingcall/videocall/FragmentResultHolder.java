/*
 * Bundles a Fragment with a registry supplier, a shared result reference, a result contract and a
 * result callback, keeping each exactly as passed to the constructor. It holds no logic of its
 * own; every field is final and set once.
 */
package com.torlevik.meetingcall.videocall;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.arch.core.util.Function;
import androidx.fragment.app.Fragment;

import java.util.concurrent.atomic.AtomicReference;

public final class FragmentResultHolder {
    public final ActivityResultCallback callbackB;
    public final ActivityResultContract callbackA;
    /**
     * The reference is stored as given, so every other holder of the same object sees the same
     * value.
     */
    public final AtomicReference resultRef;
    public final Function<Void, ActivityResultRegistry> host;
    public final Fragment fragment;

    public FragmentResultHolder(Fragment fragment, Function<Void, ActivityResultRegistry> host, AtomicReference resultRef, ActivityResultContract callbackA, ActivityResultCallback callbackB) {
        this.fragment = fragment;
        this.host = host;
        this.resultRef = resultRef;
        this.callbackA = callbackA;
        this.callbackB = callbackB;
    }
}
