// Stand-in for Firebase Cloud Messaging (under the names the app code gives its pieces): no messaging service
// here, so a token is never issued; auto-init is kept in the same preferences as the real one.
package com.torlevik.meetingcall.videocall;

/** Handles an app event (here: the data-collection default changed). */
public interface EventHandler {
    void handle(Object event);
}
