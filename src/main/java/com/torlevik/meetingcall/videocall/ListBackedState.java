/*
 * Builds a PagedState either from a list, wrapping it in ResultCallback5, or from a page count and
 * a supplier wrapped in PageFetcher.
 */
package com.torlevik.meetingcall.videocall;

import java.util.List;
import java.util.function.Supplier;

public final class ListBackedState extends PagedState {
    public ListBackedState(List<?> items) {
        // The count is one more than the list size, so an empty list still yields a count of 1.
        super(items.size() + 1, new ResultCallback5(items, 0));
    }

    public ListBackedState(int pageCount, Supplier<?> pageFetcher) {
        super(pageCount, new PageFetcher(pageFetcher));
    }
}
