/*
 * Rebuilds participant grid pages from the shared FilterState and pushes them to each registered
 * GridListener's fragment. Search changes set page size and filtering and clear the zoom. Joins,
 * leaves and refreshItems only rebuild the pages. applyFilter zooms on a participant id, and if
 * that participant is missing from the first page it rebuilds the pages with the zoomed
 * participant near the front before notifying every listener.
 */
package com.torlevik.meetingcall.videocall;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * {@link JsonListener} that rebuilds the participant grid pages on search and zoom changes.
 */
public final class SearchFilterListener extends JsonListener {

    /**
     * Shared page state; its listeners list holds GridListener objects, cast on each use.
     */
    public final FilterState state;
    /**
     * Used only to resolve the zoomed participant in applyFilter; the rebuilt pages come from
     * state.room instead.
     */
    public final CallContext itemStore;

    public SearchFilterListener(FilterState state, CallContext itemStore) {
        this.state = state;
        this.itemStore = itemStore;
    }

    @Override
  public final void onPresenterChanged(String query) {
        // A search query switches to pages of two with filtering on
        state.pageSize = !TextUtils.isEmpty(query) ? 2 : 4;
        state.filtering = !TextUtils.isEmpty(query);
    // buildPages runs inside the loop after pageSize is set, so every fragment gets pages sized
    // for the new mode before its zoom is cleared.
    for (int i = 0; i < state.listeners.size(); i++) {
      GridListener ref = (GridListener) state.listeners.get(i);
      ArrayList<List<Participant>> pgs = state.buildPages();
      VideoGridFragment.applyPages(ref.fragment, pgs, null);
      ref.fragment.setZoomedParticipant(null);
      ref.fragment.setFiltering(state.filtering);
    }
  }

    /**
     * Reapplies freshly built pages to every listener's fragment without touching zoom or
     * filtering, as the join and leave callbacks also do.
     */
    public final void refreshItems() {
        for (int i = 0; i < state.listeners.size(); i++) {
            GridListener ref = (GridListener) state.listeners.get(i);
            ArrayList<List<Participant>> pgs = state.buildPages();
            VideoGridFragment.applyPages(ref.fragment, pgs, null);
        }
    }

    @Override
  public final void onParticipantJoined(Participant item) {
        for (int i = 0; i < state.listeners.size(); i++) {
            GridListener ref = (GridListener) state.listeners.get(i);
            ArrayList<List<Participant>> pgs = state.buildPages();
            VideoGridFragment.applyPages(ref.fragment, pgs, null);
        }
  }

  @Override
  public final void onParticipantLeft(Participant item) {
      for (int i = 0; i < state.listeners.size(); i++) {
          GridListener ref = (GridListener) state.listeners.get(i);
          ArrayList<List<Participant>> pgs = state.buildPages();
          VideoGridFragment.applyPages(ref.fragment, pgs, null);
      }
  }

  /**
   * An empty id leaves update false and zoomedPerson null, so every listener receives update(null,
   * null).
   */
  public final void applyFilter(String name) { // participantId
      Participant zoomedPerson = null;
      boolean update = false;
      // An id that is neither the local participant's nor a key in participants leaves
      // zoomedPerson null.
      if (!UiUtils.isEmpty(name)) {
          // Find which page the selected participant is on.
          zoomedPerson = ((Participant) itemStore.localParticipant).id.equals(name)
                  ? (Participant) itemStore.localParticipant
                  : (Participant) ((Map) itemStore.participants).get(name);
          // Does the grid have a current page being displayed yet?
          List<Participant> fullPage;
          if (state.currentPages == null) {
              fullPage = (List<Participant>) state.buildPages().get(0);
          } else {
              // A current list that differs from allPages is replaced by it, so the check below
              // uses the first page of allPages.
              if (!state.currentPages.equals(state.allPages)) {
                  state.currentPages = state.allPages;
              }
              fullPage = (List<Participant>) state.currentPages.get(0);
          }
          // Does this page contain the participant? If so don't update the grid
          boolean doesContain = false;
          // Only the first page is searched, so a participant on a later page still triggers a
          // rebuild.
          for (int i = 0; i < fullPage.size(); i++) {
              if (fullPage.get(i).id.equals(name)) {
                  doesContain = true;
                  break;
              }
          }
          // If the current page to display does not have the zoomed participant,
          // rebuild so they are on the first page.
          if (!doesContain) {
              ArrayList<List<Participant>> pages = new ArrayList<>();
              Iterator<Participant> iter = ((Map) state.room.participants).values().iterator();

              // pages was just created, so this always seeds page one with the local participant,
              // plus the zoomed participant when that is someone else.
              if (pages.size() == 0) {
                  List<Participant> page = new ArrayList<>();
                  page.add((Participant) state.room.localParticipant);
                  // Local participant first, then the zoomed participant if it is someone else
                  if (zoomedPerson != null && !((Participant) state.room.localParticipant).id.equals(zoomedPerson.id)) {
                      page.add(zoomedPerson);
                  }
                  pages.add(page);
              }
              // Takes one remote participant per pass, map size in total, and opens a new page
              // when the last holds pageSize entries, skipping the zoomed one. With pageSize 4,
              // remotes A B C D E and D zoomed: [L,D] grows to [L,D,A,B], C opens [C], D is
              // skipped, E gives [C,E].
              for (
                      int count = 0;
                      count < ((Map) state.room.participants).size();
                      count++) {
                  List<Participant> page = pages.get(pages.size() - 1);
                  if (page.size() == state.pageSize) {
                      // If the skipped participant would start this page, the page is still
                      // appended empty.
                      page = new ArrayList<>();
                      Participant personToAdd = iter.next();
                      if (zoomedPerson == null || !personToAdd.id.equals(zoomedPerson.id)) { // dont add duplicates
                          page.add(personToAdd);
                      }
                      pages.add(page);
                  } else {
                      Participant personToAdd = iter.next();
                      if (zoomedPerson == null || !personToAdd.id.equals(zoomedPerson.id)) { // dont add duplicates
                          page.add(personToAdd);
                      }
                  }
              }
              // Both fields share one list, so a later applyFilter sees currentPages equal to
              // allPages.
              state.currentPages = pages;
              state.allPages = pages;
              update = true;
          }
      }
      // Listeners receive new pages only after a rebuild and null pages otherwise, always with
      // zoomedPerson, which may be null.
      for (int i = 0; i < state.listeners.size(); i++) {
          if (update) {
              ((GridListener) state.listeners.get(i)).update(state.currentPages, zoomedPerson);
          } else {
              ((GridListener) state.listeners.get(i)).update(null, zoomedPerson);
          }
      }
  }

}
