package com.torlevik.meetingcall.videocall;

public abstract class ShadowPaddingCalculator {
    /**
     * cos(45 degrees): the part of a rounded corner that lies outside the inscribed content.
     */
    public static final double COS_45 = Math.cos(Math.toRadians(45));

    /**
     * The shadow below the card reaches 1.5 times as far as the shadow at its sides.
     */
    public static final float SHADOW_MULTIPLIER = 1.5f;

    /**
     * Side padding for a shadow of the given size; with corner overlap prevented the padding
     * also keeps the content clear of the rounded corners.
     */
    public static float horizontalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (maxShadowSize + (1 - COS_45) * cornerRadius);
        }
        return maxShadowSize;
    }

    /**
     * Top and bottom padding for a shadow of the given size, as horizontalPadding with the
     * longer vertical shadow.
     */
    public static float verticalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (maxShadowSize * SHADOW_MULTIPLIER + (1 - COS_45) * cornerRadius);
        }
        return maxShadowSize * SHADOW_MULTIPLIER;
    }
}
