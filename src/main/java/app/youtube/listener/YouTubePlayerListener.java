package app.youtube.listener;

import V4.a_2;
import V4.b_2;
import V4.c_2;
import V4.d_2;
import V4.e_2;

/**
 * Every callback receives the player first. AbstractYouTubePlayerListener supplies empty bodies
 * for all of them.
 */
public interface YouTubePlayerListener {
  void onApiChange(e_2 youtubePlayer, c_2 playbackQuality);
  void onCurrentSecond(e_2 youtubePlayer, float second);
  void onError(e_2 youtubePlayer, d_2 error);
  void onPlaybackRateChange(e_2 youtubePlayer, b_2 playbackRate);
  void onPlaybackStart(e_2 youtubePlayer);
  void onStateChange(e_2 youtubePlayer, a_2 state);
  void onVideoEnd(e_2 youtubePlayer);
  void onVideoId(e_2 youtubePlayer, String videoId);
  void onVideoStarted(e_2 youtubePlayer);
  void onReady(e_2 youtubePlayer);
}
