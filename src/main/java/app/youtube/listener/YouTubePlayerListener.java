/*
 * Declares ten player callbacks, each taking the YouTubePlayer as its first argument, followed by
 * the event's value where there is one. AbstractYouTubePlayerListener implements all of them with
 * null checks only.
 */
package app.youtube.listener;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

public interface YouTubePlayerListener {
  void onApiChange(YouTubePlayer youtubePlayer, PlayerConstants.PlaybackQuality playbackQuality);
  void onCurrentSecond(YouTubePlayer youtubePlayer, float second);
  void onError(YouTubePlayer youtubePlayer, PlayerConstants.PlayerError error);
  void onPlaybackRateChange(YouTubePlayer youtubePlayer, PlayerConstants.PlaybackRate playbackRate);
  void onPlaybackStart(YouTubePlayer youtubePlayer);
  void onStateChange(YouTubePlayer youtubePlayer, PlayerConstants.PlayerState state);
  void onVideoEnd(YouTubePlayer youtubePlayer);
  void onVideoId(YouTubePlayer youtubePlayer, String videoId);
  void onVideoStarted(YouTubePlayer youtubePlayer);
  void onReady(YouTubePlayer youtubePlayer);
}
