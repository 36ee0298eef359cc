/*
 * Handles clicks for the group-call and main screens, choosing the branch by an action code fixed
 * at construction, so one listener class serves several buttons. Actions 0 and 1 post a
 * CameraResumeTask with the same code after 500 ms. Action 2 opens the call-cut or the leave
 * dialog. Action 3 builds and shows the chat sheet, subscribes it to the session's CHAT messages
 * and wires its send and close buttons. Action 4 sends the typed text. Any other code completes an
 * update through MainAct. The activity must be the type its branch casts to, or the click throws
 * ClassCastException.
 */
package com.torlevik.meetingcall.videocall;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.torlevik.meetingcall.videocall.Activity.GroupCall_Act;
import com.torlevik.meetingcall.videocall.Activity.MainAct;

import java.lang.reflect.Field;
import java.util.List;

public final class GroupCallClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 4 need a GroupCall_Act, and any other code needs a MainAct.
     */
    public final int action;
    public final BaseActivity activity;

    public GroupCallClickListener(BaseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final GroupCall_Act groupCall_Act;
        switch (this.action) {
            case 0:
                groupCall_Act = (GroupCall_Act) this.activity;
                // The result is unused; the call only throws NullPointerException at once if the
                // activity is null.
                groupCall_Act.getClass();
                // The Handler binds to the thread running onClick, normally the UI thread, so the
                // task runs there after half a second.
                new Handler().postDelayed(new CameraResumeTask(groupCall_Act, 0), 500L);
                return;
            case 1:
                groupCall_Act = (GroupCall_Act) this.activity;
                groupCall_Act.getClass();
                new Handler().postDelayed(new CameraResumeTask(groupCall_Act, 1), 500L);
                return;
            case 2:
                GroupCall_Act groupCall_Act2 = (GroupCall_Act) this.activity;
                if (groupCall_Act2.editable) {
                    groupCall_Act2.showCallCutDialog();
                    return;
                } else {
                    groupCall_Act2.showLeaveDialog();
                    return;
                }
            case 3:
                GroupCall_Act groupCall_Act3 = (GroupCall_Act) this.activity;
                groupCall_Act3.getClass();
                // When the stored default is empty, setAppLanguage is skipped and the activity
                // keeps its current language for the chat sheet.
                String languageDefault = MainApplication.langPrefManager.getLanguageDefault();
                if (languageDefault.length() != 0) {
                    GroupCall_Act.setAppLanguage(groupCall_Act3, languageDefault);
                }
                // Without a meeting session nothing is built and the click has no effect.
                if (GroupCall_Act.meetingSession != null) {
                    groupCall_Act3.chatDialog = new Dialog(groupCall_Act3, R.style.BottomSheetDialogTheme_Chat);
                    groupCall_Act3.chatDialog.setContentView(R.layout.dialog_chat);
                    // The window fills the screen, sits at the bottom and has a transparent
                    // background, so only the dialog_chat layout is visible.
                    groupCall_Act3.chatDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                    groupCall_Act3.chatDialog.getWindow().setGravity(Gravity.BOTTOM);
                    groupCall_Act3.chatDialog.setCanceledOnTouchOutside(true);
                    groupCall_Act3.chatDialog.setCancelable(true);
                    groupCall_Act3.chatDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // ADJUST_RESIZE shrinks the window when the keyboard opens, keeping the input
                    // inside the visible area.
                    groupCall_Act3.chatDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    try {
                        // The dialog's sheet behavior is only reachable through its private field
                        Field declaredField = groupCall_Act3.chatDialog.getClass().getDeclaredField("behavior");
                        declaredField.setAccessible(true);
                        BottomSheetBehavior bottomSheetBehavior2 = (BottomSheetBehavior) declaredField.get(groupCall_Act3.chatDialog);
                        bottomSheetBehavior2.setBottomSheetCallback(new ChatSheetCallback(bottomSheetBehavior2));
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e2) {
                        e2.printStackTrace();
                    }
                    groupCall_Act3.chatDialog.setOnShowListener(new ChatDialogShowListener());
                    groupCall_Act3.chatDialog.setOnDismissListener(new DismissHandler(groupCall_Act3, 0));
                    groupCall_Act3.chatDialog.show();
                    // All four ids must exist in dialog_chat; a missing one yields null and the
                    // calls that use it throw NullPointerException.
                    RecyclerView recyclerView = (RecyclerView) groupCall_Act3.chatDialog.findViewById(R.id.rv_chat);
                    groupCall_Act3.chatInput = (EditText) groupCall_Act3.chatDialog.findViewById(R.id.edit_msg);
                    ImageView imageView = (ImageView) groupCall_Act3.chatDialog.findViewById(R.id.ic_send);
                    ImageView imageView2 = (ImageView) groupCall_Act3.chatDialog.findViewById(R.id.ic_close);
                    recyclerView.setLayoutManager(new LinearLayoutManager(groupCall_Act3.getApplicationContext()));
                    // Posts CameraResumeTask with code 2 after 300 ms, a shorter delay than
                    // actions 0 and 1 use.
                    new Handler().postDelayed(new CameraResumeTask(groupCall_Act3, 2), 300L);
                    groupCall_Act3.chatInput.setOnTouchListener(new ScrollableInputTouchListener(0));
                    // With fading disabled, the scroll bar stays visible whenever the text has
                    // more lines than the field shows.
                    groupCall_Act3.chatInput.setVerticalScrollBarEnabled(true);
                    groupCall_Act3.chatInput.setScrollbarFadingEnabled(false);
                    groupCall_Act3.chatInput.addTextChangedListener(new ChatInputWatcher());
                    // The listener is kept in chatListUpdater and subscribed to "CHAT". The list that
                    // subscribe returns seeds the ChatAdapter, so the adapter starts with those
                    // messages.
                    MessageAppendCallback chatListUpdater = new MessageAppendCallback(groupCall_Act3, recyclerView, 0);
                    groupCall_Act3.chatListUpdater = chatListUpdater;
                    List messages = GroupCall_Act.meetingSession.chatClient.subscribe("CHAT", chatListUpdater);
                    CallContext callContext4 = GroupCall_Act.meetingSession;
                    groupCall_Act3.chatAdapter = new ChatAdapter(groupCall_Act3, messages, callContext4);
                    recyclerView.setAdapter(groupCall_Act3.chatAdapter);
                    recyclerView.addOnLayoutChangeListener(new ChatLayoutChangeListener(groupCall_Act3, recyclerView, 0));
                    // Send reuses this class with action 4, while close goes to
                    // GroupCallClickListener2 with code 8.
                    imageView.setOnClickListener(new GroupCallClickListener(groupCall_Act3, 4));
                    imageView2.setOnClickListener(new GroupCallClickListener2(groupCall_Act3, 8));
                    return;
                }
                return;
            case 4:
                GroupCall_Act groupCall_Act4 = (GroupCall_Act) this.activity;
                // Only an exactly empty string is refused, so text made only of spaces is still
                // sent.
                String text = groupCall_Act4.chatInput.getText().toString();
                if (!text.equals("")) {
                    BooleanHolder booleanHolder = new BooleanHolder();
                    booleanHolder.value = true;
                    ((ChatClient) GroupCall_Act.meetingSession.chatClient).getClass();
                    ChatClient.sendEvent("CHAT", text, booleanHolder);
                    // The input is cleared only after a send, so the empty-input branch leaves it
                    // as it is.
                    groupCall_Act4.chatInput.setText("");
                } else {
                    UiUtils.showMessage(groupCall_Act4, groupCall_Act4.getResources().getString(R.string.enter_msg));
                }
                return;
            default:
                ((MainAct) this.activity).appUpdateManager.completeUpdate();
                return;
        }
    }
}
