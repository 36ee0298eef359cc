package com.torlevik.meetingcall.videocall;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Static helpers: hash spreading for hash tables, dynamic proxies, reading a content URI into
 * memory and mapping blend modes to PorterDuff modes.
 */
public final class HashSpreader {
    private static final int C1 = 0xcc9e2d51;
    private static final int C2 = 0x1b873593;

    private HashSpreader() {
    }

    /**
     * Spreads the bits of a hash code so that tables indexed by its low bits see fewer
     * collisions.
     */
    public static int smear(int hashCode) {
        return C2 * Integer.rotateLeft(hashCode * C1, 15);
    }

    /**
     * A proxy implementing the interface cls whose calls all go to handler.
     */
    @SuppressWarnings("unchecked")
    public static <T> T createProxy(Class<T> cls, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(cls.getClassLoader(), new Class[]{cls}, handler);
    }

    /**
     * Maps the file behind uri read-only into memory; null when it can't be opened or read.
     */
    public static ByteBuffer readBuffer(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, "r", null)) {
            if (pfd == null) {
                return null;
            }
            try (FileInputStream fis = new FileInputStream(pfd.getFileDescriptor())) {
                FileChannel channel = fis.getChannel();
                long size = channel.size();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, size);
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The PorterDuff mode that draws like mode, or null when there is none.
     */
    public static PorterDuff.Mode toPorterDuffMode(BlendMode mode) {
        switch (mode) {
            case SCREEN:
                return PorterDuff.Mode.SCREEN;
            case OVERLAY:
                return PorterDuff.Mode.OVERLAY;
            case DARKEN:
                return PorterDuff.Mode.DARKEN;
            case LIGHTEN:
                return PorterDuff.Mode.LIGHTEN;
            case PLUS:
                return PorterDuff.Mode.ADD;
            default:
                return null;
        }
    }
}
