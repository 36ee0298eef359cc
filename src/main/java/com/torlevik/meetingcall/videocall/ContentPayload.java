package com.torlevik.meetingcall.videocall;

import android.content.ClipData;
import android.view.ContentInfo;

/** Defines content to be pasted into a view. */
public interface ContentPayload {

  /**
   * Clip, source and flags describe a paste; ContentInfo exists only from API 31.
   */
  ClipData getClip();

  int getSource();

  int getFlags();

  /**
   * Converts the data to a [ContentInfo] object.
   *
   * @return This object converted to a [ContentInfo] object.
   */
  ContentInfo toContentInfo();
}
