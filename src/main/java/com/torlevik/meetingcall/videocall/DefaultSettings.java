/*
 * A final, concrete SettingsBase subclass that adds no members of its own.
 */
package com.torlevik.meetingcall.videocall;

public final class DefaultSettings extends SettingsBase {
}
