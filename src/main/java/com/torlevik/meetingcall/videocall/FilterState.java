package com.torlevik.meetingcall.videocall;

import java.util.ArrayList;
import java.util.List;

/**
 * The group call grid's paging, shared by its pages (instance): pages of pageSize participants,
 * the local participant first, and the grid pages (GridListener) that show them.
 */
public final class FilterState {
    public static FilterState instance;

    public CallContext room;
    public int pageSize = 4;
    public boolean filtering;
    public boolean singleRow;
    public List listeners = new ArrayList();
    public ArrayList<List<Participant>> currentPages;
    public ArrayList<List<Participant>> allPages;

    /** The pages as they stand: the local participant, then the others, pageSize a page. */
    public ArrayList<List<Participant>> buildPages() {
        ArrayList<List<Participant>> pages = new ArrayList<>();
        List<Participant> page = new ArrayList<>();
        page.add(room.localParticipant);
        pages.add(page);
        for (Participant participant : room.participants.values()) {
            if (page.size() == pageSize) {
                page = new ArrayList<>();
                pages.add(page);
            }
            page.add(participant);
        }
        currentPages = pages;
        allPages = pages;
        return pages;
    }

    public ArrayList getPages() {
        return buildPages();
    }
}
