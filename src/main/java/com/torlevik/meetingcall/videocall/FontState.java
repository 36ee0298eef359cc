/*
 * Fetches the emoji font from a downloadable-font provider and turns it into emoji metadata for a
 * callback. load reads executor under lock, then runs fetch on that executor, or on a new thread
 * named emojiCompat when none is set. fetch calls onError for any failure thrown while fetching,
 * building the typeface or mapping the font file, and otherwise calls onLoaded with the
 * MetadataRepo.
 */
package com.torlevik.meetingcall.videocall;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import androidx.emoji2.text.MetadataRepo;

import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

/**
 * Loads the emoji font from a downloadable-font provider, on executor when one is set (under
 * lock), and hands the callback the emoji metadata built from it, or the failure.
 */
public final class FontState implements CacheSource {
    public final Object lock = new Object();
    public final Context context;
    public final FontRequest request;
    public Executor executor;

    public FontState(Context context, FontRequest request) {
        this.context = context.getApplicationContext();
        this.request = request;
    }

    @Override
    public final void load(final MainThreadBase callback) {
        Executor runOn;
        // Only the read of executor is locked, and the task is started outside the lock, so a slow
        // executor can't hold the lock.
        synchronized (this.lock) {
            runOn = this.executor;
        }
        Runnable task = () -> fetch(callback);
        if (runOn != null) {
            runOn.execute(task);
        } else {
            new Thread(task, "emojiCompat").start();
        }
    }

    public final void fetch(MainThreadBase callback) {
        MetadataRepo repo;
        try {
            // A non-OK status, an empty font list and a non-OK first font each become an exception
            // that the catch below hands to onError.
            FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(this.context, null, this.request);
            if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
                throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
            }
            FontsContractCompat.FontInfo[] fonts = result.getFonts();
            if (fonts == null || fonts.length == 0) {
                throw new RuntimeException("fetchFonts failed (empty result)");
            }
            FontsContractCompat.FontInfo font = fonts[0];
            if (font.getResultCode() != FontsContractCompat.Columns.RESULT_CODE_OK) {
                throw new RuntimeException("fetchFonts result is not OK. (" + font.getResultCode() + ")");
            }
            Typeface typeface = TypefaceCompat.createFromFontInfo(this.context, null, new FontsContractCompat.FontInfo[]{font}, Typeface.NORMAL);
            ByteBuffer buffer = TypefaceCompatUtil.mmap(this.context, null, font.getUri());
            if (typeface == null || buffer == null) {
                throw new RuntimeException("Unable to open file.");
            }
            repo = MetadataRepo.create(typeface, buffer);
        } catch (Throwable t) {
            callback.onError(t);
            return;
        }
        // onLoaded is called outside the try, so an exception it throws is not passed to onError.
        callback.onLoaded(repo);
    }
}
