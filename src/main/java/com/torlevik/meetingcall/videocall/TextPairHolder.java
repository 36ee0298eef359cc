package com.torlevik.meetingcall.videocall;

/**
 * Holds two texts, set after construction.
 */
public class TextPairHolder {
    public String firstText;
    public String secondText;
}
