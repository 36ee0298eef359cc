package com.torlevik.meetingcall.videocall;

/**
 * Tells the language the push service should use for this user.
 */
public interface LanguageProvider {
    String getLanguage();
}
