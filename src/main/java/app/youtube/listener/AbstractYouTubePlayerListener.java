package app.youtube.listener;

import kotlin.jvm.internal.Intrinsics;

import V4.a_2;
import V4.b_2;
import V4.c_2;
import V4.d_2;
import V4.e_2;

/**
 * An abstract implementation of [YouTubePlayerListener] with empty default implementations.
 */
public abstract class AbstractYouTubePlayerListener implements YouTubePlayerListener {

  /**
   * onStateChange, onReady, onVideoStarted, onVideoEnd and onPlaybackRateChange are final.
   * Subclasses can only react to onCurrentSecond, onPlaybackStart, onError, onVideoId and
   * onApiChange.
   */
  @Override
  public final void onStateChange(e_2 youTubePlayer, a_2 playerState){
    // Every handler still rejects a null player, even though it does nothing else.
    Intrinsics.checkNotNullParameter((Object)youTubePlayer, (String)"youTubePlayer");
  }

  @Override
  public final void onReady(e_2 youTubePlayer){
    Intrinsics.checkNotNullParameter((Object)youTubePlayer, (String)"youTubePlayer");
  }

  @Override
  public final void onVideoStarted(e_2 youTubePlayer){
    Intrinsics.checkNotNullParameter((Object)youTubePlayer, (String)"youTubePlayer");
  }

  /**
   * An override that skips calling super also skips this null check.
   */
  @Override
  public void onCurrentSecond(e_2 youTubePlayer, float second){
    Intrinsics.checkNotNullParameter((Object)youTubePlayer, (String)"youTubePlayer");
  }

  @Override
  public final void onVideoEnd(e_2 youTubePlayer){
    Intrinsics.checkNotNullParameter((Object)youTubePlayer, (String)"youTubePlayer");
  }

  @Override
  public void onPlaybackStart(e_2 youTubePlayer){
    Intrinsics.checkNotNullParameter((Object)youTubePlayer, (String)"youTubePlayer");
  }

  @Override
  public final void onPlaybackRateChange(e_2 youTubePlayer, b_2 playbackRate) {
    Intrinsics.checkNotNullParameter((Object)youTubePlayer, (String)"youTubePlayer");
  }

  @Override
  public void onError(e_2 youTubePlayer, d_2 playerError){
    Intrinsics.checkNotNullParameter((Object)youTubePlayer, (String)"youTubePlayer");
  }

  @Override
  public void onVideoId(e_2 youTubePlayer, String videoId){
    Intrinsics.checkNotNullParameter((Object)youTubePlayer, (String)"youTubePlayer");
  }

  @Override
  public void onApiChange(e_2 youTubePlayer, c_2 playbackQuality) {
    Intrinsics.checkNotNullParameter((Object)youTubePlayer, (String)"youTubePlayer");
  }


}
