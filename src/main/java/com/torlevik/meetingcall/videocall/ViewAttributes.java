/*
 * Reads transform and size attributes of a view from XML into public fields. Each styleable index
 * is mapped through ATTR_INDEX_MAP to a case number that picks the field. Only attributes present
 * in the XML are touched, and each read uses the field's current value as its default, so earlier
 * values survive when an attribute is absent.
 */
package com.torlevik.meetingcall.videocall;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;

public final class ViewAttributes {
    public static final SparseIntArray ATTR_INDEX_MAP;
    public float elevation;
    public boolean hasStrokeWidth;
    public float height;

    public float minHeight;
    public float minWidth;
    public float pivotX;
    public float pivotY;
    public float rotation;
    public float scale;
    public float strokeWidth;
    public float translationX;
    public int visibility;
    public float width;

    static {
        // Maps styleable index to case number. An index not listed returns 0 from get, which
        // matches no case, so that attribute is ignored. Example: index 6 maps to 1, which sets
        // scale.
        SparseIntArray sparseIntArray = new SparseIntArray();
        ATTR_INDEX_MAP = sparseIntArray;
        sparseIntArray.append(6, 1);
        ATTR_INDEX_MAP.append(7, 2);
        ATTR_INDEX_MAP.append(8, 3);
        ATTR_INDEX_MAP.append(4, 4);
        ATTR_INDEX_MAP.append(5, 5);
        ATTR_INDEX_MAP.append(0, 6);
        ATTR_INDEX_MAP.append(1, 7);
        ATTR_INDEX_MAP.append(2, 8);
        ATTR_INDEX_MAP.append(3, 9);
        ATTR_INDEX_MAP.append(9, 10);
        ATTR_INDEX_MAP.append(10, 11);
        ATTR_INDEX_MAP.append(11, 12);
    }

    public final void applyAttributes(Context context, AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, AttrIds.themeAttrsSeven);
        int indexCount = obtainStyledAttributes.getIndexCount();
        // getIndexCount counts only attributes that actually have values, so the loop skips unset
        // ones.
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            switch (ATTR_INDEX_MAP.get(index)) {
                case 1:
                    this.scale = obtainStyledAttributes.getFloat(index, this.scale);
                    break;
                case 2:
                    this.rotation = obtainStyledAttributes.getFloat(index, this.rotation);
                    break;
                case 3:
                    this.pivotX = obtainStyledAttributes.getFloat(index, this.pivotX);
                    break;
                case 4:
                    this.pivotY = obtainStyledAttributes.getFloat(index, this.pivotY);
                    break;
                case 5:
                    this.translationX = obtainStyledAttributes.getFloat(index, this.translationX);
                    break;
                case 6:
                    // getDimension converts dp or sp units to pixels and returns a float without
                    // rounding.
                    this.elevation = obtainStyledAttributes.getDimension(index, this.elevation);
                    break;
                case 7:
                    this.width = obtainStyledAttributes.getDimension(index, this.width);
                    break;
                case 8:
                    this.height = obtainStyledAttributes.getDimension(index, this.height);
                    break;
                case 9:
                    this.minWidth = obtainStyledAttributes.getDimension(index, this.minWidth);
                    break;
                case 10:
                    this.minHeight = obtainStyledAttributes.getDimension(index, this.minHeight);
                    break;
                case 11:
                    // Marks the stroke width as given even when the read value equals the old one.
                    this.hasStrokeWidth = true;
                    this.strokeWidth = obtainStyledAttributes.getDimension(index, this.strokeWidth);
                    break;
                case 12:
                    this.visibility = AttrReader.readInt(obtainStyledAttributes, index, this.visibility);
                    break;
            }
        }
        // Recycled after the loop; the values live on in the fields.
        obtainStyledAttributes.recycle();
    }
}
