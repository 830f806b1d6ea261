/*
 * Implements the ten YouTubePlayerListener callbacks with bodies that only check that
 * youTubePlayer is non-null. onStateChange, onReady, onVideoStarted, onVideoEnd and
 * onPlaybackRateChange are final, so subclasses cannot react to those events. onCurrentSecond,
 * onPlaybackStart, onError, onVideoId and onApiChange can be overridden.
 */
package app.youtube.listener;

import kotlin.jvm.internal.Intrinsics;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

/**
 * An abstract implementation of [YouTubePlayerListener] with empty default implementations.
 */
public abstract class AbstractYouTubePlayerListener implements YouTubePlayerListener {

  @Override
  public final void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState playerState){
    // checkNotNullParameter throws when youTubePlayer is null, so a null player fails here even
    // though the method does nothing else.
    Intrinsics.checkNotNullParameter((Object)youTubePlayer, (String)"youTubePlayer");
  }

  @Override
  public final void onReady(YouTubePlayer youTubePlayer){
    Intrinsics.checkNotNullParameter((Object)youTubePlayer, (String)"youTubePlayer");
  }

  @Override
  public final void onVideoStarted(YouTubePlayer youTubePlayer){
    Intrinsics.checkNotNullParameter((Object)youTubePlayer, (String)"youTubePlayer");
  }

  @Override
  public void onCurrentSecond(YouTubePlayer youTubePlayer, float second){
    // Overridable; second is a primitive float, so only the player is checked.
    Intrinsics.checkNotNullParameter((Object)youTubePlayer, (String)"youTubePlayer");
  }

  @Override
  public final void onVideoEnd(YouTubePlayer youTubePlayer){
    Intrinsics.checkNotNullParameter((Object)youTubePlayer, (String)"youTubePlayer");
  }

  /**
   * Overridable, like onError, onVideoId and onApiChange below; an override replaces the null
   * check unless it calls super.
   */
  @Override
  public void onPlaybackStart(YouTubePlayer youTubePlayer){
    Intrinsics.checkNotNullParameter((Object)youTubePlayer, (String)"youTubePlayer");
  }

  @Override
  public final void onPlaybackRateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlaybackRate playbackRate) {
    Intrinsics.checkNotNullParameter((Object)youTubePlayer, (String)"youTubePlayer");
  }

  @Override
  public void onError(YouTubePlayer youTubePlayer, PlayerConstants.PlayerError playerError){
    Intrinsics.checkNotNullParameter((Object)youTubePlayer, (String)"youTubePlayer");
  }

  @Override
  public void onVideoId(YouTubePlayer youTubePlayer, String videoId){
    Intrinsics.checkNotNullParameter((Object)youTubePlayer, (String)"youTubePlayer");
  }

  @Override
  public void onApiChange(YouTubePlayer youTubePlayer, PlayerConstants.PlaybackQuality playbackQuality) {
    Intrinsics.checkNotNullParameter((Object)youTubePlayer, (String)"youTubePlayer");
  }


}
