/*
 * Creates Typeface objects through the hidden android.graphics.FontFamily class, reached by
 * reflection. The constructor resolves that class, its constructor, the add, freeze and abort
 * methods and Typeface.createFromFamiliesWithDefault once; if any lookup fails, all of them stay
 * null. In that case the create methods fall back to the superclass or, for font files, to
 * Typeface.Builder on a single file. Otherwise each create method runs one fresh family through
 * the same steps: add fonts, freeze, then wrap it in a Typeface, calling abortCreation when an add
 * fails. Checked reflection errors are turned into null or false returns.
 */
package com.torlevik.meetingcall.videocall;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.FontVariationAxis;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ReflectiveFontFamilyLoader extends FontLoaderBase {
    /**
     * All seven references are set together: either every lookup succeeded or every one is null,
     * so the null check on addFromAssetsMethod alone chooses between the reflective path and the
     * fallback.
     */
    public final Class fontFamilyClass;
    public final Constructor fontFamilyConstructor;
    public final Method addFromAssetsMethod;
    public final Method addFromBufferMethod;
    public final Method freezeMethod;
    public final Method abortCreationMethod;
    public final Method createFromFamiliesMethod;

    public ReflectiveFontFamilyLoader() {
        super(3);
        Class fontFamilyClass;
        Constructor fontFamilyConstructor;
        Method addFromAssetsMethod;
        Method addFromBufferMethod;
        Method freezeMethod;
        Method abortCreationMethod;
        // Starts as null because neither catch assigns it, and the final field below needs a
        // definitely assigned value.
        Method createFromFamilies = null;

        try {
            fontFamilyClass = Class.forName("android.graphics.FontFamily");
            fontFamilyConstructor = fontFamilyClass.getConstructor();
            addFromAssetsMethod = lookupAddFromAssetsMethod(fontFamilyClass);
            addFromBufferMethod = lookupAddFromBufferMethod(fontFamilyClass);
            freezeMethod = fontFamilyClass.getMethod("freeze");
            abortCreationMethod = fontFamilyClass.getMethod("abortCreation");
            // Looked up last, so a missing createFromFamiliesWithDefault also nulls the six
            // earlier references through the NoSuchMethodException catch.
            createFromFamilies = lookupCreateFromFamilies(fontFamilyClass);
        } catch (ClassNotFoundException e) {
            fontFamilyClass = null;
            fontFamilyConstructor = null;
            addFromAssetsMethod = null;
            addFromBufferMethod = null;
            freezeMethod = null;
            abortCreationMethod = null;
        } catch (NoSuchMethodException e) {
            fontFamilyClass = null;
            fontFamilyConstructor = null;
            addFromAssetsMethod = null;
            addFromBufferMethod = null;
            freezeMethod = null;
            abortCreationMethod = null;
        }
        this.fontFamilyClass = fontFamilyClass;
        this.fontFamilyConstructor = fontFamilyConstructor;
        this.addFromAssetsMethod = addFromAssetsMethod;
        this.addFromBufferMethod = addFromBufferMethod;
        this.freezeMethod = freezeMethod;
        this.abortCreationMethod = abortCreationMethod;
        this.createFromFamiliesMethod = createFromFamilies;
    }



    public static Method lookupAddFromAssetsMethod(Class fontFamilyClass) throws NoSuchMethodException {
        return fontFamilyClass.getMethod("addFontFromAssetManager", new Class[]{AssetManager.class, String.class, Integer.TYPE, Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, FontVariationAxis[].class});
    }

    public static Method lookupAddFromBufferMethod(Class fontFamilyClass) throws NoSuchMethodException {
        return fontFamilyClass.getMethod("addFontFromBuffer", new Class[]{ByteBuffer.class, Integer.TYPE, FontVariationAxis[].class, Integer.TYPE, Integer.TYPE});
    }

    /**
     * getDeclaredMethod is used because the method need not be public, and setAccessible lets
     * invoke reach it; the one-element array exists only to obtain the FontFamily[] class for the
     * signature.
     */
    public Method lookupCreateFromFamilies(Class fontFamilyClass) throws NoSuchMethodException {
        Class<Typeface> cls = Typeface.class;
        Object families = Array.newInstance(fontFamilyClass, 1);
        Class<?>[] clsArr = new Class[3];
        clsArr[0] = families.getClass();
        Class cls2 = Integer.TYPE;
        clsArr[1] = cls2;
        clsArr[2] = cls2;
        Method createMethod = cls.getDeclaredMethod("createFromFamiliesWithDefault", clsArr);
        createMethod.setAccessible(true);
        return createMethod;
    }

    @Override
    public final Typeface createFromResource(Context context, Resources resources, int id, String path, int style) {
        if (this.addFromAssetsMethod == null) {
            return super.createFromResource(context, resources, id, path, style);
        }
        Object family = newFontFamily();
        if (family == null) {
            return null;
        }
        // The path is added with ttcIndex 0, with weight and isItalic both -1, and with no
        // variation axes; a rejected add aborts the family and returns null.
        if (addFontFromAssets(context, family, path, 0, -1, -1, null)) {
            if (!freezeFamily(family)) {
                return null;
            }
            return createTypefaceFromFamily(family);
        }
        abortFamilyCreation(family);
        return null;
    }

    @Override
    public final Typeface createFromFontInfo(Context context, FontFamilyInfo familyInfo, Resources resources, int style) {
        if (this.addFromAssetsMethod == null) {
            return super.createFromFontInfo(context, familyInfo, resources, style);
        }
        Object family = newFontFamily();
        if (family == null) {
            return null;
        }
        for (LayoutConfig config : familyInfo.configs) {
            // config.span fills the ttcIndex slot, config.order the weight slot and
            // config.visible, as 1 or 0, the isItalic slot, while config.label is parsed into
            // variation axes. The first font that fails aborts the family, so the Typeface is
            // built from all configs or from none.
            if (!addFontFromAssets(context, family, config.name, config.span, config.order, config.visible ? 1 : 0, FontVariationAxis.fromFontVariationSettings(config.label))) {
                abortFamilyCreation(family);
                return null;
            }
        }
        if (!freezeFamily(family)) {
            return null;
        }
        return createTypefaceFromFamily(family);
    }

    /**
     * Exceptions from the reflected call are dropped; callers return null right after it either
     * way.
     */
    public final void abortFamilyCreation(Object family) {
        try {
            this.abortCreationMethod.invoke(family);
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e2) {
        }
    }

    public Typeface createTypefaceFromFamily(Object family) {
        try {
            // The array must have the runtime type FontFamily[], because invoke rejects an
            // argument whose type does not match the parameter; -1 is passed for both int
            // arguments.
            Object familiesArray = Array.newInstance(this.fontFamilyClass, 1);
            Array.set(familiesArray, 0, family);
            return (Typeface) this.createFromFamiliesMethod.invoke(null, new Object[]{familiesArray, Integer.valueOf(-1), Integer.valueOf(-1)});
        } catch (IllegalAccessException e) {
            return null;
        } catch (InvocationTargetException e2) {
            return null;
        }
    }

    public final boolean addFontFromAssets(Context context, Object family, String assetPath, int ttcIndex, int weight, int isItalic, FontVariationAxis[] axes) {
        try {
            // The third and fourth arguments are the fixed values 0 and false on every call, and a
            // reflection failure reads as a rejected font.
            return ((Boolean) this.addFromAssetsMethod.invoke(family, new Object[]{context.getAssets(), assetPath, 0, Boolean.valueOf(false), Integer.valueOf(ttcIndex), Integer.valueOf(weight), Integer.valueOf(isItalic), axes})).booleanValue();
        } catch (IllegalAccessException e) {
            return false;
        } catch (InvocationTargetException e2) {
            return false;
        }
    }

    public final boolean freezeFamily(Object family) {
        try {
            // A false result, including one from a reflection failure, makes every caller return
            // null without building a Typeface.
            return ((Boolean) this.freezeMethod.invoke(family, new Object[0])).booleanValue();
        } catch (IllegalAccessException e) {
            return false;
        } catch (InvocationTargetException e2) {
            return false;
        }
    }

    public final Object newFontFamily() {
        try {
            // Any reflection failure gives null here, which makes each create method return null
            // before it adds any font.
            return this.fontFamilyConstructor.newInstance(new Object[0]);
        } catch (IllegalAccessException e) {
            return null;
        } catch (InstantiationException e2) {
            return null;
        } catch (InvocationTargetException e3) {
            return null;
        }
    }

    @Override
    public final Typeface createFromFontFiles(Context context, ImageRequest[] files, int style) {
        // An empty array returns null before either path runs.
        if (files.length < 1) {
            return null;
        }
        if (this.addFromAssetsMethod == null) {
            // Without the hidden FontFamily API, load only the best matching file directly
            ImageRequest bestFont = findBestFontFile(style, files);
            ContentResolver resolver = context.getContentResolver();
            // try-with-resources closes the descriptor after the build or the failure; a null
            // descriptor or an IOException yields null.
            try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(bestFont.uri, "r", null)) {
                if (pfd == null) {
                    return null;
                }
                // bestFont.height is passed as the weight and bestFont.enabled as the italic flag.
                return new Typeface.Builder(pfd.getFileDescriptor()).setWeight(bestFont.height).setItalic(bestFont.enabled).build();
            } catch (IOException e) {
                return null;
            }
        } else {
            // Each URI is read only once, even when several entries share it, for example
            // different ttcIndex values in one collection file. Only entries with quality (result
            // code) 0 are read.
            Map<Uri, ByteBuffer> uriBuffers = new HashMap();
            for (ImageRequest info : files) {
                if (info.quality == 0) {
                    Uri uri = info.uri;
                    if (!uriBuffers.containsKey(uri)) {
                        uriBuffers.put(uri, HashSpreader.readBuffer(context, uri));
                    }
                }
            }
            Map<Uri, ByteBuffer> uriBuffers2 = Collections.unmodifiableMap(uriBuffers);
            boolean atLeastOneFont = false;
            Object family = newFontFamily();
            if (family == null) {
                return null;
            }
            for (ImageRequest info2 : files) {
                // Lookup is by URI alone. An entry is skipped when no quality-0 entry named its
                // URI or when the stored buffer is null, and an entry with another quality is
                // still added when a quality-0 entry shares its URI.
                ByteBuffer buffer = uriBuffers2.get(info2.uri);
                if (buffer != null) {
                    boolean result = false;
                    try {
                        // A reflection failure leaves result false, which aborts the whole family:
                        // one rejected entry means no Typeface at all.
                        result = ((Boolean) this.addFromBufferMethod.invoke(family, new Object[]{buffer, Integer.valueOf(info2.width), null, Integer.valueOf(info2.height), Integer.valueOf(info2.enabled ? 1 : 0)})).booleanValue();
                    } catch (IllegalAccessException e2) {
                    } catch (InvocationTargetException e3) {
                    }
                    if (result) {
                        atLeastOneFont = true;
                    } else {
                        abortFamilyCreation(family);
                        return null;
                    }
                }
            }
            // Example: two files that both have quality 1 produce no buffers, so every entry is
            // skipped, atLeastOneFont stays false and the family is aborted.
            if (!atLeastOneFont) {
                abortFamilyCreation(family);
                return null;
            } else if (!freezeFamily(family)) {
                return null;
            } else {
                Typeface baseTypeface = createTypefaceFromFamily(family);
                if (baseTypeface == null) {
                    return null;
                }
                // Typeface.create applies the requested style to the typeface built from the
                // family.
                return Typeface.create(baseTypeface, style);
            }
        }
    }
}
