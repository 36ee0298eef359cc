package com.torlevik.meetingcall.videocall;

/**
 * The delegate through which a CardViewBackend reaches the card view it draws.
 */
public interface CardDelegate {
}
