package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Part of the AdMob stand-in: answers a load on the main thread, as the real SDK does, with a
 * fill when {@link AdFill#fill} is set and "no fill" otherwise.
 */
public final class StandInLoader {
    private StandInLoader() {
    }

    public interface Answer {
        void filled();

        void failed(LoadAdError error);
    }

    public static void answer(final Answer answer) {
        final boolean fill = AdFill.fill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    answer.filled();
                } else {
                    answer.failed(LoadAdError.noFill());
                }
            }
        });
    }

    /** Shows a full-screen placeholder: reports it shown, then dismissed, on the main thread. */
    public static void show(final FullScreenContentCallback[] callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback[0] != null) {
                    callback[0].onAdShowedFullScreenContent();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback[0] != null) {
                            callback[0].onAdDismissedFullScreenContent();
                        }
                    }
                });
            }
        });
    }
}
