package com.torlevik.meetingcall.videocall;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Argument and value checks, and small collection helpers.
 */
public final class Checks {
    private Checks() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /**
     * Returns value, or throws NullPointerException with message when it is null.
     */
    public static <T> T checkNotNull(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkParameterNotNull(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * An empty list becomes the shared empty list and a one-element list a singleton list; longer
     * lists are returned as they are.
     */
    public static List toReadOnlyList(List list) {
        switch (list.size()) {
            case 0:
                return Collections.emptyList();
            case 1:
                return Collections.singletonList(list.get(0));
            default:
                return list;
        }
    }

    /**
     * The emoji font config of the device's downloadable-font provider: a system app's content
     * provider that answers androidx.content.action.LOAD_EMOJI_FONT. Null when there is none.
     */
    public static CacheBase findFontProvider(android.content.Context context) {
        android.content.pm.PackageManager packageManager = context.getPackageManager();
        List<android.content.pm.ResolveInfo> providers = packageManager.queryIntentContentProviders(
                new android.content.Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0);
        for (android.content.pm.ResolveInfo info : providers) {
            android.content.pm.ProviderInfo provider = info.providerInfo;
            if (provider == null || provider.applicationInfo == null
                    || (provider.applicationInfo.flags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) == 0) {
                continue;
            }
            try {
                android.content.pm.PackageInfo packageInfo = packageManager.getPackageInfo(provider.packageName,
                        android.content.pm.PackageManager.GET_SIGNATURES);
                List<byte[]> signatures = new java.util.ArrayList<>();
                for (android.content.pm.Signature signature : packageInfo.signatures) {
                    signatures.add(signature.toByteArray());
                }
                androidx.core.provider.FontRequest request = new androidx.core.provider.FontRequest(provider.authority,
                        provider.packageName, "emojicompat-emoji-font", Collections.singletonList(signatures));
                return new ItemCache(new FontState(context, request));
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                // The provider's package went away; try the next one.
            }
        }
        return null;
    }
}
