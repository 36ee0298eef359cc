package com.torlevik.meetingcall.videocall;

import java.util.function.Supplier;

/**
 * Gives the pages of a PagedState from a supplier.
 */
public final class PageFetcher {
    public final Supplier<?> supplier;

    public PageFetcher(Supplier<?> supplier) {
        this.supplier = supplier;
    }
}
