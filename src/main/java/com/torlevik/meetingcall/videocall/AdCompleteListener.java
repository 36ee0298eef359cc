/*
 * Supplies the callback for when a splash open ad finishes showing, and does nothing.
 */
package com.torlevik.meetingcall.videocall;

import com.torlevik.meetingcall.videocall.AllAds.AllOpenAds.SplashOpenAds;

public final class AdCompleteListener implements SplashOpenAds.OnShowAdCompleteListener {
    @Override
    public void onShowAdComplete() { }
}
