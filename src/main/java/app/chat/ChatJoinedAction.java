package app.chat;

import android.view.View;

import app.binding.ActivityJoinChatBinding;

import com.torlator.csmandroid.ui.join_chat.JoinChatActivity;

/**
 * Run when the video page reports that the student joined the meeting: the meeting replaces the
 * waiting view.
 */
public final class ChatJoinedAction implements Runnable {
    public final JoinChatActivity activity;
    public final int kind;

    public ChatJoinedAction(JoinChatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        ActivityJoinChatBinding binding = activity.getBinding();
        binding.waitingView.setVisibility(View.GONE);
        binding.webView.setVisibility(View.VISIBLE);
    }
}
