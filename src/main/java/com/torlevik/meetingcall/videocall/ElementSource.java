/*
 * Declares one method that returns a raw Iterator.
 */
package com.torlevik.meetingcall.videocall;

import java.util.Iterator;

public interface ElementSource {
    Iterator iterator();
}
