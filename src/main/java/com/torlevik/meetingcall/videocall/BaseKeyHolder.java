/*
 * Abstract closeable subclass of ResourceBase that passes ResourceBase.KEY to Checks.checkNotNull
 * once, when the class is initialized.
 */
package com.torlevik.meetingcall.videocall;

import java.io.Closeable;

public abstract class BaseKeyHolder extends ResourceBase implements Closeable {
    static {
        Checks.checkNotNull(ResourceBase.KEY, "baseKey");
    }
}
