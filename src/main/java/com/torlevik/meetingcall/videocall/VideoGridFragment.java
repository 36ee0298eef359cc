/*
 * Shows the participants of a call as tiles in a GridLayout, one page at a time, and pauses or
 * resumes their video consumers as the fragment leaves or returns to the foreground. onViewCreated
 * gets the shared FilterState, registers a GridListener with it and passes its pages to
 * applyPages. applyPages picks the page at pageIndex, builds the missing tiles through
 * addParticipantViews and rebuilds the dot indicator. addParticipantViews keeps participantViews
 * and viewsById in step with the grid's children, and arrangeGrid gives each child a row and a
 * column. onPause sends pauseConsumer for video on the other pages, onResume sends resumeConsumer
 * for the current page, and each request is traced through telemetry spans.
 */
package com.torlevik.meetingcall.videocall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import io.github.garvitia.mediasoup.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import live.videosdk.rtc.android.VideoView;

import org.json.JSONObject;
import org.webrtc.VideoTrack;

public class VideoGridFragment extends Fragment {
    /**
     * GridListener registered with the shared FilterState; it is removed again in onDestroy or
     * when a new view is created.
     */
    public GridListener listener;
    public GridLayout gridLayout;
    /**
     * Must be assigned before onViewCreated runs, because the FilterState may be bound to it there
     * and addParticipantViews reads its localParticipant to label the local tile.
     */
    public CallContext room;
    /**
     * The process-wide FilterState.instance, which supplies pages and singleRow and calls back
     * through listener.
     */
    public FilterState manager;
    /**
     * The Participant list at pageIndex in pages; addParticipantViews builds tiles only for these.
     */
    public List currentPage;
    /**
     * A list of pages, each a list of Participant, replaced as a whole by applyPages.
     */
    public List pages;
    /**
     * Starts at 0 and is only read in this class. An index at or beyond pages.size() makes
     * applyPages do nothing but store the list, and makes onPause and onResume skip their consumer
     * requests.
     */
    public int pageIndex;
    /**
     * Maps participant id to Participant for each tile built. It is null until the first tile and
     * again after onDestroy, so every participant then counts as new.
     */
    public ConcurrentHashMap participantViews;
    /**
     * Maps participant id to inflated tile view and is kept in step with participantViews. Its
     * size, not the grid's child count, sets the column count in arrangeGrid.
     */
    public HashMap viewsById;
    public PopupWindow popupWindow;
    public ViewPager2 viewPager;
    /**
     * Rebuilt on each applyPages, with the old one detached first.
     */
    public TabLayoutMediator tabMediator;
    public TabLayout tabLayout;

    /**
     * viewsById is created only here; the int constructor leaves every field at its default.
     */
    public VideoGridFragment() {
        this.viewsById = new HashMap<>();
    }

    public VideoGridFragment(int i) {}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_view, container, false);
        gridLayout = rootView.findViewById(R.id.participantGridLayout_meet);
        // viewPager and tabLayout are looked up in the hosting activity's layout, not in rootView,
        // so the activity must hold both ids.
        viewPager = getActivity().findViewById(R.id.view_grid_meet);
        tabLayout = getActivity().findViewById(R.id.tab_layout_dots);
        return rootView;
    }

    @Override
    public final void onDestroy() {
        // Without this the shared manager would keep a GridListener that holds this fragment after
        // it is gone.
        if (listener != null) {
            manager.listeners.remove(listener);
        }
        // Each tile's video view is hidden and its renderer released before the views are removed,
        // so no surface stays bound to a detached view.
        for (int i = 0; i < gridLayout.getChildCount(); i++) {
            View participantView = gridLayout.getChildAt(i);
            VideoView videoView = (VideoView) participantView.findViewById(R.id.partVideoView);
            if (videoView != null) {
                videoView.setVisibility(View.GONE);
                videoView.releaseSurfaceViewRenderer();
            }
        }
        gridLayout.removeAllViews();
        // With the map cleared, a later addParticipantViews rebuilds every tile; viewsById is not
        // cleared here.
        participantViews = null;
        super.onDestroy();
    }

    @Override
    public final void onPause() {

        // pages is set by applyPages from onViewCreated, which runs before any pause. For example,
        // with three pages and pageIndex 1, the participants of pages 0 and 2 are gathered.
        if (pageIndex < pages.size()) {
            // Pause the video of the participants on the other pages
            List otherPage = new ArrayList<>();
            for (int i = 0; i < pages.size(); i++) {
                if (pageIndex == i) {
                    continue;
                }
                // Every page whose index differs from pageIndex is gathered. With a single page
                // otherPage stays empty and nothing is paused.
                otherPage.addAll((List) pages.get(i));
            }
            for (int k = 0; k < otherPage.size(); k++) {
                Participant participant = (Participant) otherPage.get(k);
                // Hidden participants are skipped, so their consumers keep whatever state they
                // had.
                if (!participant.hidden) {
                    Set streamEntries = participant.streams.entrySet();
                    for (Object streamEntry : (Set) streamEntries) {
                        StreamInfo stream = (StreamInfo) ((Map.Entry) streamEntry).getValue();
                        if (stream.type.equalsIgnoreCase("video")) {

                            // The controller is read from GlobalState for each stream, not from
                            // the room field.
                            CallController room = GlobalState.controller;
                            Consumer consumer = stream.consumer;
                            // The results are discarded. getClass() throws NullPointerException
                            // when the controller is null, before any request is traced.
                            room.getClass();
                            consumer.getId();
                            LogFactory.init();
                            // Stays null when there is no telemetry or trace throws, so each
                            // endSpan below is guarded.
                            Span PauseConsumerPendingReq = null;
                            try {
                                if (room.telemetry != null) {
                                    PauseConsumerPendingReq = room.telemetry.trace("Sending PauseConsumer Request", null, null);
                                }
                            } catch (Exception logloggingExceptions) {
                                LogFactory.getLogger("VideoSDK").getClass();
                                LogWriter.logError(new Object[]{logloggingExceptions.getMessage()});
                            }

                            // When isPaused() is true no request is sent and the tracked request is
                            // closed with status 3. Status 3 marks a failure here and 2 marks a
                            // sent request.
                            if (consumer.isPaused()) {
                                if (PauseConsumerPendingReq != null) {
                                    try {
                                        room.telemetry.endSpan(PauseConsumerPendingReq, 3, "Request of pauseConsumer Failed \n Consumer is already paused");
                                    } catch (Exception logloggingExceptions) {
                                        LogFactory.getLogger("VideoSDK").getClass();
                                        LogWriter.logError(new Object[]{logloggingExceptions.getMessage()});
                                    }
                                }
                            } else {
                                try {
                                    // The server request goes first. The local pause and the
                                    // queued state event (state 1 here, 3 on resume) follow only
                                    // if syncRequest returns.
                                    ProtooClient _socket = room.protooClient;
                                    _socket.getClass();
                                    JSONObject requestData = new JSONObject();
                                    JsonUtils.put(requestData, "consumerId", consumer.getId());
                                    _socket.syncRequest("pauseConsumer", requestData);
                                    consumer.pause();
                                    ((EventQueue) ((MeetingSession) room.session).eventQueue).post(new ConsumerStateRequest(consumer.getId(), "local", 1));
                                    if (PauseConsumerPendingReq != null) {
                                        room.telemetry.endSpan(PauseConsumerPendingReq, 2, "PauseConsumer Request Sent Successfully");
                                    }
                                } catch (LoadException protooException) {
                                    // Reached when the request fails: the consumer is not paused
                                    // locally, the error is reported, the session is reset and the
                                    // span is closed with status 3. Only LoadException is caught,
                                    // so other exceptions from the block propagate out of onPause
                                    // before super.onPause runs.
                                    AppLog.log("error in pauseConsumer() \n ProtooException " + protooException.getMessage(), "ERROR");
                                    protooException.printStackTrace();
                                    CallController.reportError(protooException);
                                    ((MeetingSession) room.session).reset();
                                    if (PauseConsumerPendingReq != null) {
                                        room.telemetry.endSpan(PauseConsumerPendingReq, 3, "Request of pauseConsumer Failed \n ProtooException" + protooException.getMessage());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        // Only the current page is resumed; onResume leaves the consumers of other pages
        // untouched.
        if (pageIndex < pages.size()) {
            List currentPage = (List) pages.get(pageIndex);
            for (int k = 0; k < currentPage.size(); k++) {
                Participant participant = (Participant) currentPage.get(k);
                if (!participant.hidden) {
                    Set streamEntries = participant.streams.entrySet();
                    for (Object streamEntry : (Set) streamEntries) {
                        StreamInfo stream = (StreamInfo) ((Map.Entry) streamEntry).getValue();
                        if (stream.type.equalsIgnoreCase("video")) {

                            CallController room = GlobalState.controller;
                            room.getClass();
                            Consumer consumer = stream.consumer;
                            consumer.getId();
                            LogFactory.init();
                            Span ResumeConsumerPendingReq = null;
                            try {
                                if (room.telemetry != null) {
                                    ResumeConsumerPendingReq = room.telemetry.trace("Sending ResumeConsumer Request", null, null);
                                }
                            } catch (Exception logloggingExceptions) {
                                LogFactory.getLogger("VideoSDK").getClass();
                                LogWriter.logError(new Object[]{logloggingExceptions.getMessage()});
                            }

                            // This mirrors onPause: the resume request is sent only when isPaused()
                            // is true.
                            if (!consumer.isPaused()) {
                                if (ResumeConsumerPendingReq != null) {
                                    try {
                                        room.telemetry.endSpan(ResumeConsumerPendingReq, 3, "Request of resumeConsumer Failed \n Consumer is not paused");
                                    } catch (Exception logloggingExceptions) {
                                        LogFactory.getLogger("VideoSDK").getClass();
                                        LogWriter.logError(new Object[]{logloggingExceptions.getMessage()});
                                    }
                                }
                            } else {
                                try {
                                    // Follows the same order as the pause path: resumeConsumer on
                                    // the server, then consumer.resume() and a state event with 3.
                                    // Here any exception, not only LoadException, is caught,
                                    // reported and resets the session.
                                    ProtooClient _socket = room.protooClient;
                                    _socket.getClass();
                                    JSONObject requestData = new JSONObject();
                                    JsonUtils.put(requestData, "consumerId", consumer.getId());
                                    _socket.syncRequest("resumeConsumer", requestData);
                                    consumer.resume();
                                    ((EventQueue) ((MeetingSession) room.session).eventQueue).post(new ConsumerStateRequest(consumer.getId(), "local", 3));
                                    if (ResumeConsumerPendingReq != null) {
                                        room.telemetry.endSpan(ResumeConsumerPendingReq, 2, "ResumeConsumer Request Sent Successfully");
                                    }
                                } catch (Exception e) {
                                    AppLog.log("error in resumeConsumer() \n " + e.getMessage(), "ERROR");
                                    e.printStackTrace();
                                    CallController.reportError(e);
                                    ((MeetingSession) room.session).reset();
                                    if (ResumeConsumerPendingReq != null) {
                                        room.telemetry.endSpan(ResumeConsumerPendingReq, 3, "Request of resumeConsumer Failed \n" + e.getMessage());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        super.onResume();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Clears any touch listener set on the grid.
        gridLayout.setOnTouchListener(null);

        // A view made again before onDestroy drops the listener of the earlier view.
        if (listener != null) {
            manager.listeners.remove(listener);
        }
        listener = new GridListener(this);
        // The FilterState is built only while FilterState.instance is null, with four participants
        // per page and singleRow off, and bound to this fragment's room. Its SearchFilterListener
        // is added to that room only at creation, so later fragments reuse both.
        if (FilterState.instance == null) {
            FilterState f = new FilterState();
            f.pageSize = 4;
            f.listeners = new ArrayList<>();
            f.singleRow = false;
            f.room = room;
            room.addEventListener(new SearchFilterListener(f, room));
            FilterState.instance = f;
        }
        manager = FilterState.instance;
        GridListener gridListener = listener;
        // The shared manager keeps this listener until onDestroy, or a new view, removes it.
        manager.listeners.add(gridListener);
        // applyPages stores the pages, picks the page at pageIndex and builds its tiles.
        ArrayList pages = manager.getPages();
        applyPages(gridListener.fragment, pages, null);
        boolean singleRow = manager.singleRow;
        VideoGridFragment fragment = gridListener.fragment;
        // Tiles already in participantViews are not rebuilt, so this call only adds what
        // applyPages did not. The grid is then laid out with the manager's singleRow setting.
        fragment.addParticipantViews(null);
        fragment.arrangeGrid(singleRow);
        gridListener.update(null, null);
    }

    /** The participant put forward by the grid (null: none). */
    public Participant zoomedParticipant;

    public final void setZoomedParticipant(Participant participant) {
        zoomedParticipant = participant;
    }

    /** While filtering, the page's tiles are laid out two to a row. */
    public final void setFiltering(boolean filtering) {
        // With filtering false, the column count comes from the number of tiles instead.
        arrangeGrid(filtering);
    }

    /**
     * Static and applied to the given fragment. When pageIndex is beyond the new list, only pages
     * is replaced and currentPage, tiles and dots keep their old state.
     */
    public static void applyPages(VideoGridFragment fragment, List newPages, Participant speaker) {
        fragment.pages = newPages;
        if (fragment.pageIndex < newPages.size()) {
            fragment.currentPage = (List) newPages.get(fragment.pageIndex);

            // An open popup is dismissed before the tiles change.
            if (fragment.popupWindow != null && fragment.popupWindow.isShowing()) {
                fragment.popupWindow.dismiss();
            }
            // speaker only affects tiles built by this call; tiles that already exist keep their
            // foreground.
            fragment.addParticipantViews(speaker);
            if (fragment.tabMediator != null) {
                // The previous mediator is detached before a new one is attached to the same
                // TabLayout and ViewPager2.
                fragment.tabMediator.detach();
            }
            fragment.tabMediator = new TabLayoutMediator(fragment.tabLayout, fragment.viewPager,
                    new NoOpTabConfigurator());
            fragment.tabMediator.attach();


            // A single page hides the dots; an empty list never reaches here because of the guard
            // above.
            if (newPages.size() == 1) {
                fragment.tabLayout.setVisibility(View.GONE);
            } else {
                fragment.tabLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void addParticipantViews(Participant activeSpeaker) {
        // Each pass first sweeps out stale tiles, then builds a tile for this participant if none
        // exists. After the first pass the sweep finds nothing left to drop.
        for (int i = 0; i < currentPage.size(); i++) {
            Participant participant = (Participant) currentPage.get(i);
            ConcurrentHashMap treeMap = this.participantViews;
            HashMap hashMap = this.viewsById;
            if (treeMap != null) {
                // Drop the views of participants that left the current page
                Set entries = treeMap.entrySet();
                // ConcurrentHashMap lets entries be removed while its entry set is iterated,
                // without ConcurrentModificationException.
                for (Object entry : entries) {
                    Participant oldParticipant = (Participant) ((Map.Entry) entry).getValue();
                    if (!currentPage.contains(oldParticipant)) {
                        this.participantViews.remove(oldParticipant.id);
                        // The tile's renderer is released before its view leaves the grid, and the
                        // grid is laid out again after each removal.
                        VideoView videoView = (VideoView) ((View) hashMap.get(oldParticipant.id)).findViewById(R.id.partVideoView);
                        videoView.setMirror(true);
                        videoView.releaseSurfaceViewRenderer();
                        gridLayout.removeView((View) hashMap.get(oldParticipant.id));
                        hashMap.remove(oldParticipant.id);
                        arrangeGrid(false);
                    }
                }
            }
            ConcurrentHashMap treeMap2 = this.participantViews;
            if (treeMap2 == null || !treeMap2.containsKey(participant.id)) {
                if (this.participantViews == null) {
                    this.participantViews = new ConcurrentHashMap();
                }
                // The id goes into both maps as the tile is created, which keeps participantViews
                // and viewsById in step.
                this.participantViews.put(participant.id, participant);
                View participantView = LayoutInflater.from(getContext()).inflate(R.layout.item_participant_meet, gridLayout, false);
                hashMap.put(participant.id, participantView);
                CardView card = (CardView) participantView.findViewById(R.id.ParticipantCard_meet);
                ImageView ivMicStatus = participantView.findViewById(R.id.ivMicStatus_meet);
                // A tile keeps its layout foreground only when it belongs to the active speaker.
                // Every other tile has it cleared, and so does every tile when no speaker is
                // given.
                if (activeSpeaker == null) {
                    card.setForeground(null);
                } else {
                    if (!participant.id.equals(activeSpeaker.id)) {
                        card.setForeground(null);
                    }
                }
                ImageView ivNetworkQuality = (ImageView) participantView.findViewById(R.id.ivNetwork_meet);
                // trackCallback.update() runs once for each video or audio stream found below, and
                // the network icon opens options for this participant.
                TrackCallback trackCallback = new TrackCallback(this, participant, ivNetworkQuality, 27);
                ivNetworkQuality.setOnClickListener(new OptionsClickListener(this, participant, ivNetworkQuality, 1));
                TextView participantNameTextView = (TextView) participantView.findViewById(R.id.tvName_meet);
                TextView txtParticipantName = participantView.findViewById(R.id.txtParticipantName_meet);
                VideoView videoView2 = (VideoView) participantView.findViewById(R.id.partVideoView);
                // Mirroring follows participant.hidden.
                videoView2.setMirror(participant.hidden);

                // The local participant is matched by id against the room's localParticipant and
                // labelled "You", while the second label always shows the name.
                boolean local = participant.id.equals(((Participant) room.localParticipant).id);
                String name = participant.name;
                if (local) {
                    participantNameTextView.setText("You");
                } else {
                    participantNameTextView.setText(name);
                }
                // Takes the first character of the name, so name must be non-empty or substring
                // throws StringIndexOutOfBoundsException.
                txtParticipantName.setText(name.substring(0, 1));

                Set streamEntries = participant.streams.entrySet();
                // Every stream is scanned, so an audio stream after the video one sets the mic icon.
                for (Object streamEntry : streamEntries) {
                    StreamInfo stream = (StreamInfo) ((Map.Entry) streamEntry).getValue();
                    // A video stream makes the view visible and feeds it the track; continue skips
                    // the audio branch for that entry.
                    if (stream.type.equalsIgnoreCase("video")) {
                        videoView2.setVisibility(View.VISIBLE);
                        videoView2.addTrack((VideoTrack) stream.track);
                        trackCallback.update();
                        continue;
                    } else if (stream.type.equalsIgnoreCase("audio")) {
                        trackCallback.update();
                        ivMicStatus.setImageResource(R.drawable.ic_mic_on_style);
                    }
                }
                // The listener added to the participant receives this tile's video view, callback
                // and mic icon.
                participant.addListener(new ViewBinding(videoView2, trackCallback, ivMicStatus));
                gridLayout.addView(participantView);
                // The grid is laid out again after each tile is added, always in the multi-column
                // mode whatever singleRow is.
                arrangeGrid(false);
            }
        }
    }

    public final void arrangeGrid(boolean singleRow) {
        // Uses two columns, filled left to right and row by row, so three tiles sit at (column 0,
        // row 0), (1, 0) and (0, 1). Each spec has weight 1, so the cells share space equally.
        if (singleRow) {
            int columnIndex = 0;
            int rowIndex = 0;
            for (int i = 0; i < gridLayout.getChildCount(); i++) {
                View childView = gridLayout.getChildAt(i);
                GridLayout.LayoutParams params = (GridLayout.LayoutParams) childView.getLayoutParams();
                params.columnSpec = GridLayout.spec(columnIndex, 1, 1f);
                params.rowSpec = GridLayout.spec(rowIndex, 1, 1f);

                columnIndex++;
                if (columnIndex == 2) {
                    columnIndex = 0;
                    rowIndex++;
                }
            }
            gridLayout.requestLayout();
        } else {

            int columnIndex = 0;
            int rowIndex = 0;
            for (int i = 0; i < gridLayout.getChildCount(); i++) {
                View childView = gridLayout.getChildAt(i);
                GridLayout.LayoutParams params = (GridLayout.LayoutParams) childView.getLayoutParams();
                params.columnSpec = GridLayout.spec(columnIndex, 1, 1f);
                params.rowSpec = GridLayout.spec(rowIndex, 1, 1f);

                columnIndex++;
                // These values depend only on viewsById and are the same for every child. With n
                // tiles, result is min(max(1, n), 2) and columns is the ceiling of n over result:
                // n = 1 or 2 gives 1 column, n = 3 or 4 gives 2, and n = 5 gives 3 and throws.
                int totalViews = this.viewsById.size();
                int coerceAtLeast = Math.max(1, viewsById.size());
                int result = Math.min(coerceAtLeast, 2);
                int maxRows = 2;
                int columns = Math.max(1, ((totalViews + result) - 1) / Math.min(Math.max(1, viewsById.size()), maxRows));

                if (columns > 2) {
                    throw new IllegalStateException("${result} videos not allowed.");
                }
                // With one column each tile takes its own row, so two tiles stack at rows 0 and 1.
                // With two columns the rows fill two at a time, as in the singleRow branch.
                if (columnIndex == columns) {
                    columnIndex = 0;
                    rowIndex++;
                }
            }
            gridLayout.requestLayout();

        }
    }
}
