package app.jobs;

import android.view.View;

import app.binding.ActivityJoinChatBinding;

import com.torlator.csmandroid.ui.join_chat.JoinChatActivity;

/**
 * One tick of the chat timer: shows how much of the chat's time is used, and asks the student to
 * end the chat once the time is up.
 */
public final class ChatStateRefresher implements Runnable {
    public final JoinChatActivity activity;
    public final int kind;

    public ChatStateRefresher(JoinChatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        long limit = activity.timeLimitMillis;
        if (limit <= 0 || activity.chatStartMillis <= 0 || activity.isFinishing()) {
            return;
        }
        long elapsed = System.currentTimeMillis() - activity.chatStartMillis;
        ActivityJoinChatBinding binding = activity.getBinding();
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.progressBar.setProgress((int) Math.min(JoinChatActivity.LOADING_PROGRESS, elapsed * JoinChatActivity.LOADING_PROGRESS / limit));
        if (elapsed >= limit) {
            activity.showLeaveConfirmation();
        }
    }
}
