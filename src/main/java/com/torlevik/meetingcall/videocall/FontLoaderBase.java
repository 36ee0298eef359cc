package com.torlevik.meetingcall.videocall;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Makes typefaces from font resources, font families and downloaded font files. The base way
 * copies the font into a cache file and loads it from there.
 * <p>A font file comes as an ImageRequest: uri, width = index in a collection, height = weight,
 * enabled = italic, quality = result code (0 when it can be read). A family entry is a
 * LayoutConfig: name = file name, order = weight, span = index in a collection, level = resource
 * id, label = variation settings, visible = italic.
 */
public abstract class FontLoaderBase {
    public final int kind;

    public FontLoaderBase(int kind) {
        this.kind = kind;
    }

    /**
     * Loads the font resource id; null when it cannot be read or is no font.
     */
    public Typeface createFromResource(Context context, Resources resources, int id, String path, int style) {
        File tmp = new File(context.getCacheDir(), ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-" + id);
        try (InputStream in = resources.openRawResource(id); FileOutputStream out = new FileOutputStream(tmp)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | RuntimeException e) {
            tmp.delete();
            return null;
        }
        try {
            return Typeface.createFromFile(tmp);
        } catch (RuntimeException e) {
            return null;
        } finally {
            tmp.delete();
        }
    }

    /**
     * Loads the entry of the family that best matches style: the weight nearest to 400, or 700
     * for bold, then the matching italic flag.
     */
    public Typeface createFromFontInfo(Context context, FontFamilyInfo familyInfo, Resources resources, int style) {
        int targetWeight = (style & Typeface.BOLD) == 0 ? 400 : 700;
        boolean targetItalic = (style & Typeface.ITALIC) != 0;
        LayoutConfig best = null;
        int bestDiff = Integer.MAX_VALUE;
        for (LayoutConfig config : familyInfo.configs) {
            int diff = Math.abs(config.order - targetWeight) * 2 + (config.visible == targetItalic ? 0 : 1);
            if (best == null || diff < bestDiff) {
                best = config;
                bestDiff = diff;
            }
        }
        if (best == null) {
            return null;
        }
        return createFromResource(context, resources, best.level, best.name, style);
    }

    public abstract Typeface createFromFontFiles(Context context, ImageRequest[] files, int style);

    /**
     * The file whose weight is nearest to 400, or 700 for bold, preferring the matching italic
     * flag; the first such file wins.
     */
    public ImageRequest findBestFontFile(int style, ImageRequest[] files) {
        int targetWeight = (style & Typeface.BOLD) == 0 ? 400 : 700;
        boolean targetItalic = (style & Typeface.ITALIC) != 0;
        ImageRequest best = null;
        int bestDiff = Integer.MAX_VALUE;
        for (ImageRequest file : files) {
            int diff = Math.abs(file.height - targetWeight) * 2 + (file.enabled == targetItalic ? 0 : 1);
            if (best == null || diff < bestDiff) {
                best = file;
                bestDiff = diff;
            }
        }
        return best;
    }
}
