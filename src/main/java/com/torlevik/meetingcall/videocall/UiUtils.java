package com.torlevik.meetingcall.videocall;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small static helpers for screens and app settings. Each helper group adds only the members its
 * callers use.
 */
public final class UiUtils {

    private UiUtils() {
    }

    /**
     * A short toast with the given text.
     */
    public static void showToast(Context context, String message) {
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show();
    }

    /**
     * The app's default preferences file.
     */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * The "connecting" dialog of a call screen: shown by hideSystemUi while the call screen joins,
     * dismissed by the meeting listener once the call is connected.
     */
    public static android.app.Dialog progressDialog;

    /** A message for the user on the given screen. */
    public static void showMessage(android.app.Activity activity, String message) {
        showToast(activity, message);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * A call screen's root while it connects: the system bars are hidden, the screen is dimmed and
     * the non-cancelable "connecting" progressDialog is shown.
     */
    public static void hideSystemUi(android.view.View root) {
        root.setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | android.view.View.SYSTEM_UI_FLAG_FULLSCREEN | android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        setDimmed(root, false);
        android.app.Dialog dialog = new android.app.Dialog(root.getContext(), R.style.ProgressDialogStyle_meet);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(new android.widget.ProgressBar(root.getContext()));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        progressDialog = dialog;
        dialog.show();
    }

    /** true shows the view as usual; false dims it (while a blocking dialog is over it). */
    public static void setDimmed(android.view.View view, boolean active) {
        view.setAlpha(active ? 1f : 0.4f);
    }

    /**
     * The network popup of a participant's network icon: the participant's name and the streams
     * it sends (audio, video, share). The caller places it with showAsDropDown.
     */
    public static android.widget.PopupWindow buildPopup(android.view.View view, Participant participant,
            android.widget.ImageView icon, android.app.Activity activity, boolean share) {
        android.widget.TextView text = new android.widget.TextView(activity);
        int pad = Math.round(12 * activity.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setBackgroundColor(0xFF263238);
        text.setTextColor(0xFFFFFFFF);
        StringBuilder sb = new StringBuilder(participant.name == null ? "" : participant.name);
        for (StreamInfo stream : participant.streams.values()) {
            if (share || !"share".equalsIgnoreCase(stream.type)) {
                sb.append('\n').append(stream.type).append(": on");
            }
        }
        if (participant.streams.isEmpty()) {
            sb.append("\nno streams");
        }
        text.setText(sb.toString());
        android.widget.PopupWindow popup = new android.widget.PopupWindow(text,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        return popup;
    }

    /**
     * Resumes continuation with result (a value or a ResultFailure). onCancellation is run
     * instead only for a continuation that was cancelled, which a plain continuation never is.
     */
    public static void resumeCancellable(Continuation2 continuation, Object result, Object onCancellation) {
        continuation.resumeWith(result);
    }
}
