/*
 * Declares a final subtype of BaseRequest that adds no members.
 */
package com.torlevik.meetingcall.videocall;

public final class AppRequest extends BaseRequest {
}
