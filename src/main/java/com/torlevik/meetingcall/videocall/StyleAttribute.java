/*
 * Reads one styled attribute declaration from XML into a typed value record and stores it in a
 * caller's map under its name. parseAttributes resolves the parser's attributes against
 * AttrIds.themeAttrsSmall, picks out a name and one typed value, and builds the record; setValue
 * then routes the value into the field matching its type code, and the second constructor copies a
 * type to hold a new value.
 */
package com.torlevik.meetingcall.videocall;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.TypedValue;
import android.util.Xml;

import java.util.HashMap;

public final class StyleAttribute {
    /**
     * Type code written by parseAttributes: 1 int, 2 float, 3 and 4 color, 5 string, 6 boolean, 7
     * dimension, 8 resource id or int.
     */
    public int type;
    public boolean fromStringAttr;
    public boolean boolValue;
    public float floatValue;
    public int colorValue;
    public String stringValue;
    public int intValue;

    public StyleAttribute() {
        fromStringAttr = false;
    }

    public static void parseAttributes(
            Context context, XmlResourceParser xmlResourceParser, HashMap map) {
        TypedArray typedArray =
                context.obtainStyledAttributes(
                        Xml.asAttributeSet(xmlResourceParser), AttrIds.themeAttrsSmall);
        int indexCount = typedArray.getIndexCount();
        int i = 0;
        String name = null;
        Object value = null;
        boolean fromStringAttr = false;
        int type = 0;
        // Indexes come in TypedArray order, so if several value attributes are present the last
        // one read replaces both value and type, and likewise the last name read wins.
        while (i < indexCount) {
            int index = typedArray.getIndex(i);
            if (index == 0) {
                name = typedArray.getString(index);
                // Capitalises only the first character, so "textSize" becomes "TextSize"; a name
                // from index 10 is kept as written and sets fromStringAttr instead.
                if (name != null && name.length() > 0) {
                    name =
                            Character.toUpperCase(name.charAt(0))
                                    + name.substring(1);
                }
            } else if (index == 10) {
                String string = typedArray.getString(index);
                fromStringAttr = true;
                name = string;
            } else if (index == 1) {
                value = typedArray.getBoolean(index, false);
                type = 6;
            } else if (index == 3) {
                value = typedArray.getColor(index, 0);
                type = 3;
            } else if (index == 2) {
                value = typedArray.getColor(index, 0);
                type = 4;
            } else if (index == 7) {
                value =
                        TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                typedArray.getDimension(index, 0.0f),
                                context.getResources().getDisplayMetrics());
                type = 7;
            } else if (index == 4) {
                value = typedArray.getDimension(index, 0.0f);
                type = 7;
            } else if (index == 5) {
                value = typedArray.getFloat(index, Float.NaN);
                type = 2;
            } else if (index == 6) {
                value = typedArray.getInteger(index, -1);
                type = 1;
            } else if (index == 9) {
                value = typedArray.getString(index);
                type = 5;
            } else if (index == 8) {
                // A reference yields its resource id; otherwise the attribute's plain int is kept,
                // with -1 when it cannot be read.
                int resourceId = typedArray.getResourceId(index, -1);
                value =
                        resourceId != -1
                                ? Integer.valueOf(resourceId)
                                : Integer.valueOf(
                                        typedArray.getInt(index, -1));
                type = 8;
            }
            i++;
        }
        // Nothing is added unless both a name and a value were found, and a null string read at
        // index 9 also counts as no value; the array is recycled either way.
        if (name != null && value != null) {
            StyleAttribute styleAttribute = new StyleAttribute();
            styleAttribute.type = type;
            styleAttribute.fromStringAttr = fromStringAttr;
            styleAttribute.setValue(value);
            map.put(name, styleAttribute);
        }
        typedArray.recycle();
    }

    /**
     * Copies only the type; fromStringAttr is reset to false rather than taken from other.
     */
    public StyleAttribute(StyleAttribute other, Object obj) {
        fromStringAttr = false;
        this.type = other.type;
        setValue(obj);
    }

    public final void setValue(Object obj) {
        // The branch comes from AnalyticsLogger.typeIndex, so obj must already be the boxed type
        // that branch casts to, or the cast throws ClassCastException; a null obj throws when
        // unboxed in the numeric and boolean branches.
        switch (AnalyticsLogger.typeIndex(this.type)) {
            case 0:
            case 7:
                this.intValue = (Integer) obj;
                break;
            case 1:
                this.floatValue = (Float) obj;
                break;
            case 2:
            case 3:
                this.colorValue = (Integer) obj;
                break;
            case 4:
                this.stringValue = (String) obj;
                break;
            case 5:
                this.boolValue = (Boolean) obj;
                break;
            case 6:
                this.floatValue = (Float) obj;
                break;
        }
    }
}
