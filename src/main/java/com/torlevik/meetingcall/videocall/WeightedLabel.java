/*
 * Plain mutable pair of a text label and a float weight.
 */
package com.torlevik.meetingcall.videocall;

public final class WeightedLabel {
    public String label;
    public float weight;
}
