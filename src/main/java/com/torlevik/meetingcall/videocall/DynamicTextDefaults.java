/*
 * Shared constants: boxed numbers, mutable points, a size helper, an empty color filter, a text
 * key, an empty array, the default typeface and a 1x1 alpha-only bitmap. As interface fields they
 * are implicitly public static final and initialized once, the first time any non-constant field
 * here is read. Several fields are aliases that refer to the same object as another field.
 */
package com.torlevik.meetingcall.videocall;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.PointF;
import android.graphics.Typeface;

public interface DynamicTextDefaults {
    /**
     * Integer.valueOf returns cached instances for values in the range -128 to 127, so these are
     * the same objects any other valueOf call with these values returns.
     */
    public static final Integer INT_1 = Integer.valueOf(1);
    public static final Integer INT_2 = Integer.valueOf(2);
    public static final Integer INT_3 = Integer.valueOf(3);
    public static final Integer INT_4 = Integer.valueOf(4);
    public static final Integer INT_5 = Integer.valueOf(5);
    /**
     * Mutable and shared by every reference; writing x or y through one user changes it for all.
     */
    public static final PointF POINT_A = new PointF();
    public static final PointF POINT_B = new PointF();
    /**
     * Float.valueOf has no guaranteed cache, so identity with these objects holds only through
     * these fields and their aliases.
     */
    public static final Float FLOAT_15 = Float.valueOf(15.0f);
    public static final Float FLOAT_16 = Float.valueOf(16.0f);
    public static final Float FLOAT_17 = Float.valueOf(17.0f);
    public static final PointF POINT_C = new PointF();
    public static final PointF POINT_D = new PointF();
    public static final Float FLOAT_0 = Float.valueOf(0.0f);
    public static final PointF POINT_E = new PointF();
    public static final FloatSize SHARED_HELPER = new FloatSize();
    public static final Float FLOAT_1 = Float.valueOf(1.0f);
    /**
     * Same object as FLOAT_0, as is FLOAT_ZERO_COPY2 below, so == holds between all three.
     */
    public static final Float FLOAT_ZERO_COPY = FLOAT_0;
    public static final Float FLOAT_ZERO_COPY2 = FLOAT_ZERO_COPY;
    public static final Float FLOAT_2 = Float.valueOf(2.0f);
    public static final Float FLOAT_3 = Float.valueOf(3.0f);
    public static final Float FLOAT_4 = Float.valueOf(4.0f);
    public static final Float FLOAT_5 = Float.valueOf(5.0f);
    public static final Float FLOAT_6 = Float.valueOf(6.0f);
    public static final Float FLOAT_7 = Float.valueOf(7.0f);
    public static final Float FLOAT_8 = Float.valueOf(8.0f);
    public static final Float FLOAT_9 = Float.valueOf(9.0f);
    public static final Float FLOAT_10 = Float.valueOf(10.0f);
    public static final Float FLOAT_11 = Float.valueOf(11.0f);
    public static final Float FLOAT_12 = Float.valueOf(12.0f);
    public static final Float FLOAT_12_1 = Float.valueOf(12.1f);
    public static final Float FLOAT_13 = Float.valueOf(13.0f);
    public static final Float FLOAT_14 = Float.valueOf(14.0f);
    /**
     * Aliases of FLOAT_15 to FLOAT_17, not new boxes.
     */
    public static final Float FLOAT_15_ALIAS = FLOAT_15;
    public static final Float FLOAT_16_ALIAS = FLOAT_16;
    public static final Float FLOAT_17_ALIAS = FLOAT_17;
    public static final Float FLOAT_18 = Float.valueOf(18.0f);
    public static final ColorFilter EMPTY_COLOR_FILTER = new ColorFilter();
    public static final String TEXT_KEY = initTextKey();
    /**
     * Zero length, so one instance can be shared without risk of changes.
     */
    public static final Integer[] EMPTY_INT_ARRAY = new Integer[0];
    public static final Typeface DEFAULT_TYPEFACE = Typeface.DEFAULT;
    /**
     * Allocated during interface initialization, so reading any of these fields first creates this
     * bitmap.
     */
    public static final Bitmap PIXEL_BITMAP = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);


    /**
     * Implicitly public, since interface members are public.
     */
    static String initTextKey() {
        return "dynamic_text";
    }
}
