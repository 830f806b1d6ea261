package app.youtube;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import app.employer.ui.DeferredAction;
import app.youtube.listener.YouTubePlayerListener;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import java.util.Collection;

/**
 * The bridge the player's web page calls. It tells the host's listeners, on the main thread, that
 * the video ended.
 */
public final class PlayerBridge {
    public final Host host;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PlayerBridge(Host host) {
        this.host = host;
    }

    @JavascriptInterface
    public void sendVideoEnded() {
        mainHandler.post(new DeferredAction(this, 0f));
    }

    /** The player view that owns the bridge. */
    public interface Host {
        Collection<YouTubePlayerListener> getListeners();

        YouTubePlayer getInstance();
    }
}
