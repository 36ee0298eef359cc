package com.torlevik.meetingcall.videocall;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

/**
 * Gives access to the WebView support features of the installed WebView package.
 */
public interface WebViewProvider {
    WebViewProviderBoundaryInterface createWebView(WebView webView);

    StaticsBoundaryInterface getStatics();

    String[] getFeatureNames();
}
