package com.torlevik.meetingcall.videocall;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

/**
 * Builds the description of pasted content: the clip, where it came from, and its link, flags and
 * extras.
 */
public final class ClipDataLegacy implements LinkBuilder {
    public final ContentInfoCompat.Builder builder;

    public ClipDataLegacy(ClipData clipData, int source) {
        this.builder = new ContentInfoCompat.Builder(clipData, source);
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
        return this.builder.build();
    }

    @Override
    public final void setExtras(Bundle extras) {
        this.builder.setExtras(extras);
    }
}
