/*
 * Binder interface type with no methods beyond those of IInterface.
 */
package com.torlevik.meetingcall.videocall;

import android.os.IInterface;

public interface RemoteServiceInterface extends IInterface {
}
