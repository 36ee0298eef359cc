package com.torlevik.meetingcall.videocall;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

import androidx.core.view.ContentInfoCompat;

/**
 * Builds the description of pasted content with the platform builder of API 31, which checks the
 * source and flags, then hands it on as a ContentInfoCompat.
 */
public final class ClipDataApi31 implements LinkBuilder {
    public final ContentInfo.Builder builder;

    public ClipDataApi31(ClipData clipData, int source) {
        this.builder = new ContentInfo.Builder(clipData, source);
    }

    @Override
    public final void setData(Uri data) {
        this.builder.setLinkUri(data);
    }

    @Override
    public final void setFlags(int flags) {
        this.builder.setFlags(flags);
    }

    @Override
    public final ContentInfoCompat build() {
        ContentInfo info = this.builder.build();
        return new ContentInfoCompat.Builder(info.getClip(), info.getSource())
                .setFlags(info.getFlags())
                .setLinkUri(info.getLinkUri())
                .setExtras(info.getExtras())
                .build();
    }

    @Override
    public final void setExtras(Bundle extras) {
        this.builder.setExtras(extras);
    }
}
