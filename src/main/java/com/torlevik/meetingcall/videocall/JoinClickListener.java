/*
 * One click handler serves three screens, and kind decides how the three untyped fields are cast.
 * Create and join both check the typed name, count the submit, and send an asynchronous OkHttp
 * request with the stored meeting token. When the JSON reply carries a roomId, they switch to the
 * UI thread to open the call screen; otherwise they toast through showOnUi. Kind 2 only shows a
 * popup whose single item removes the participant.
 */
package com.torlevik.meetingcall.videocall;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.PopupMenu;

import com.torlevik.meetingcall.videocall.Activity.CreateMeet_Act;
import com.torlevik.meetingcall.videocall.Activity.GroupCall_Act;
import com.torlevik.meetingcall.videocall.Activity.JoinMeet_Act;
import com.torlevik.meetingcall.videocall.Activity.OneCallAct;
import com.torlevik.meetingcall.videocall.AllAds.Meet_Glob;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kind 0 (CreateMeet_Act, selected kind, options): "start" creates a meeting with the meeting
 * service and opens the call screen of the picked kind as its creator. Kind 1 (JoinMeet_Act,
 * selected kind, options): "join" checks the code with the meeting service and opens the call
 * screen; a code the service does not know opens nothing. Kind 2 (ParticipantListAdapter, its
 * holder, a participant): the participant's menu. The meeting service's address is the meeting
 * engine's server setting (MediaFactory.apiHost and MediaFactory.secure).
 */
public final class JoinClickListener implements View.OnClickListener {
    /**
     * What these hold depends on kind, and onClick casts them accordingly, so a mismatch throws
     * ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public JoinClickListener(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    /** The meeting service's base URL: the meeting engine's server setting (MediaFactory). */
    public static String apiBase() {
        // Callers append paths that begin with a slash, for example apiBase() + "/v2/rooms".
        return MediaFactory.scheme(false) + "://" + MediaFactory.apiHost;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                create((CreateMeet_Act) first, (String[]) second, (String[]) third);
                return;
            case 1:
                join((JoinMeet_Act) first, (String[]) second, (String[]) third);
                return;
            // Any kind other than 0 or 1 takes the participant-menu path.
            default: {
                ParticipantListAdapter adapter = (ParticipantListAdapter) first;
                ParticipantViewHolder holder = (ParticipantViewHolder) second;
                PopupMenu menu = new PopupMenu(adapter.context, holder.moreOptionsButton);
                menu.getMenu().add("Remove Participant");
                menu.setOnMenuItemClickListener(new RemoveParticipantListener((Participant) third));
                menu.show();
            }
        }
    }

    private void create(final CreateMeet_Act act, String[] selected, String[] options) {
        // The name is trimmed, so a name of only spaces counts as empty and is rejected.
        final String name = act.nameEditText.getText().toString().trim();
        if (name.isEmpty()) {
            UiUtils.showToast(act, act.getString(R.string.enter_name));
            return;
        }
        // The name is saved before the request is sent, so it is kept even if creation fails.
        act.prefsEditor.putString("name", name).apply();
        countSubmit(act);
        // Group is true only when the first selected option equals options[1]; anything else opens
        // OneCallAct.
        final boolean group = selected[0].equals(options[1]);
        // The token is read once, so the Authorization header and the call screen get the same
        // value.
        final String token = Meet_Glob.MeetingToken;
        Request request = new Request.Builder()
                .url(apiBase() + "/v2/rooms")
                .header("Authorization", token)
                .post(RequestBody.create("{}", MediaType.get("application/json; charset=utf-8")))
                .build();
        HttpRequestExecutor.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp runs these callbacks off the main thread, so toasts go through showOnUi.
                showOnUi(act, R.string.meeting_create_failed);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx reply and a 2xx reply without roomId both count as a failure.
                final String roomId = response.isSuccessful() ? readRoomId(response) : null;
                // The roomId has already been read, so the response can be closed before switching
                // to the UI thread.
                response.close();
                if (roomId == null) {
                    showOnUi(act, R.string.meeting_create_failed);
                    return;
                }
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The creator is passed true, which lets them end the meeting for
                        // everyone.
                        startCall(act, group, token, roomId, name, true);
                    }
                });
            }
        });
    }

    private void join(final JoinMeet_Act act, String[] selected, String[] options) {
        final String name = act.nameEdit.getText().toString().trim();
        final String code = act.meetIdEdit.getText().toString().trim();
        if (name.isEmpty()) {
            UiUtils.showToast(act, act.getString(R.string.enter_name));
            return;
        }
        if (code.isEmpty()) {
            UiUtils.showToast(act, act.getString(R.string.enter_meeting_code));
            return;
        }
        countSubmit(act);
        final boolean group = selected[0].equals(options[1]);
        final String token = Meet_Glob.MeetingToken;
        // addPathSegment percent-encodes the code, so "ab/c" becomes the single segment "ab%2Fc"
        // instead of changing the path.
        HttpUrl url = HttpUrl.get(apiBase() + "/v2/rooms/validate/").newBuilder().addPathSegment(code).build();
        Request request = new Request.Builder().url(url).header("Authorization", token).get().build();
        HttpRequestExecutor.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showOnUi(act, R.string.meeting_check_failed);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The status is read before close so that the toast can be chosen by it.
                final int status = response.code();
                final String roomId = response.isSuccessful() ? readRoomId(response) : null;
                response.close();
                if (roomId == null) {
                    // A 4xx such as 404 gives meeting_not_found; a 5xx, or a 200 without roomId,
                    // gives meeting_check_failed.
                    showOnUi(act, status >= 400 && status < 500 ? R.string.meeting_not_found : R.string.meeting_check_failed);
                    return;
                }
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A joiner is passed false, so they cannot end the meeting for everyone.
                        startCall(act, group, token, roomId, name, false);
                    }
                });
            }
        });
    }

    /** Opens the call screen of the picked kind; editbool: the user may end the meeting for all. */
    public static void startCall(Activity act, boolean group, String token, String meetingId, String name, boolean editbool) {
        // The activity may have finished while the request was in flight; in that case nothing is
        // started.
        if (act.isFinishing()) {
            return;
        }
        Intent intent = new Intent(act, group ? GroupCall_Act.class : OneCallAct.class);
        intent.putExtra("token", token);
        intent.putExtra("meetingId", meetingId);
        intent.putExtra("micEnabled", true);
        intent.putExtra("webcamEnabled", true);
        intent.putExtra("participantName", name);
        intent.putExtra("editbool", editbool);
        act.startActivity(intent);
    }

    /** Counts the create and join submits (read when a call ends). */
    private static void countSubmit(Activity act) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(act);
        // A missing count starts from 0; for example, a stored 2 becomes 3.
        prefs.edit().putInt("SubmitClick", prefs.getInt("SubmitClick", 0) + 1).apply();
    }

    private static String readRoomId(Response response) throws IOException {
        try {
            // Reading the body consumes it, so this can be called only once per response; a
            // missing roomId yields "" and then null.
            String roomId = new JSONObject(response.body().string()).optString("roomId", "");
            return roomId.isEmpty() ? null : roomId;
        } catch (JSONException e) {
            // A body that is not a JSON object is treated like a reply without roomId.
            return null;
        }
    }

    private static void showOnUi(final Activity act, final int message) {
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The toast is skipped if the screen finished while the request ran.
                if (!act.isFinishing()) {
                    UiUtils.showToast(act, act.getString(message));
                }
            }
        });
    }
}
