package com.torlevik.meetingcall.videocall;

/**
 * Tells the app's listeners of a meeting state change, by kind: 11 joined (onCallConnected), 9 left
 * (finishCallScreens), 2/3/5/6/12 presenter changed (onPresenterChanged); the other kinds
 * (disconnected, paused, reconnecting, started, resumed, cleared, stopped) have no app listener.
 */
public final class StateTask implements Runnable {
    public final MeetingEventHandler owner;
    public final int kind;

    public StateTask(MeetingEventHandler owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        CallContext meeting = owner.roomContext;
        for (JsonListener listener : new java.util.ArrayList<JsonListener>(meeting.eventListeners)) {
            switch (kind) {
                case 11:
                    listener.onCallConnected();
                    break;
                case 9:
                    listener.finishCallScreens();
                    break;
                case 2:
                case 3:
                case 5:
                case 6:
                case 12:
                    listener.onPresenterChanged(meeting.presenterId);
                    break;
                default:
                    break;
            }
        }
    }
}
