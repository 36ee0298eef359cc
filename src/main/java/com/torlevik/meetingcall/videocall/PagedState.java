package com.torlevik.meetingcall.videocall;

/**
 * A paged list: the number of pages and the fetcher that gives them.
 */
public class PagedState {
    public final int pageCount;
    public final Object pageFetcher;

    public PagedState(int pageCount, Object pageFetcher) {
        this.pageCount = pageCount;
        this.pageFetcher = pageFetcher;
    }
}
