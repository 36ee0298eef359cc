package com.torlevik.meetingcall.videocall;

import androidx.fragment.app.Fragment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Groups its five references and never copies or validates them. resultRef stays shared with
 * whoever passed it in.
 */
public final class FragmentResultHolder {
    public final ResultHandler callbackB;
    public final ResultContract callbackA;
    public final AtomicReference resultRef;
    public final HostProvider host;
    public final Fragment fragment;

    public FragmentResultHolder(Fragment fragment, HostProvider host, AtomicReference resultRef, ResultContract callbackA, ResultHandler callbackB) {
        this.fragment = fragment;
        this.host = host;
        this.resultRef = resultRef;
        this.callbackA = callbackA;
        this.callbackB = callbackB;
    }
}
