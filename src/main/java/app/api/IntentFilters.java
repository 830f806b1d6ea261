/*
 * Shows BasicErrorActivity for an error and runs a caller's action when a local broadcast answers
 * it. show starts the activity and stores the callback in the static callbacks map under the
 * "basic_error_intent" action. The first time it runs, it also registers one ErrorReceiver for
 * that action. The receiver looks up the entry by the broadcast's action and runs it only for
 * action_type 1.
 */
package app.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torlator.csmandroid.ui.BasicErrorActivity;
import com.torlator.csmandroid.ui.login.LoginActivity;

import java.util.HashMap;

public final class IntentFilters {
    public static final HashMap<String, CallbackEntry> callbacks = new HashMap<>();

    public static final class CallbackEntry {
        public ErrorAction callback;
    }

    public interface ErrorAction {
        void run();
    }

    public static final class ErrorReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            Object obj = IntentFilters.callbacks.get(intent.getAction());
            ErrorAction action = ((CallbackEntry) obj).callback;
            int actionType = intent.getIntExtra("action_type", -1);
            // A missing extra reads as -1, so, like 0 or any other value, it does nothing.
            if (actionType != 0 && actionType == 1) {
                action.run();
            }
        }
    }

    public static final class ErrorLauncher {
        private static boolean receiverRegistered;

        public static void show(LoginActivity activity, ApiClient.ErrorType error, ErrorAction callback) {
            Intent intent = new Intent(activity, BasicErrorActivity.class);
            HashMap<String, CallbackEntry> hashMap = IntentFilters.callbacks;
            intent.putExtra("intent_filter_key", "basic_error_intent");
            int i = BasicErrorActivity.UNSET;
            intent.putExtra("error_type", error);
            activity.startActivity(intent);
            if (!receiverRegistered) {
                BroadcastReceiver receiver = new ErrorReceiver();
                LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, new IntentFilter("basic_error_intent"));
                receiverRegistered = true;
            }
            CallbackEntry entry = new CallbackEntry();
            entry.callback = callback;
            // Every call stores a new entry under the same key, so a later broadcast runs only the
            // most recent callback.
            IntentFilters.callbacks.put("basic_error_intent", entry);
        }
    }
}
