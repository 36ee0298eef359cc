/*
 * Defines a mutable builder that gathers a URI, flags and extras, then produces a
 * ContentInfoCompat.
 */
package com.torlevik.meetingcall.videocall;

import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

public interface LinkBuilder {

  void setData(Uri data);

  void setFlags(int flags);

  ContentInfoCompat build();

  void setExtras(Bundle extras2);
}
