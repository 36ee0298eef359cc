package com.torlevik.meetingcall.videocall;

/**
 * The layer that holds other layers; its model gives the effects they fall back on.
 */
public class DrawableHolder {
    public final CompositionInfo layerModel;

    public DrawableHolder(CompositionInfo layerModel) {
        this.layerModel = layerModel;
    }
}
