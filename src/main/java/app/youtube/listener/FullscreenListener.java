package app.youtube.listener;

import Z4.i;

import android.view.View;

/**
 * Enter hands over a view along with an i.a value. Exit carries nothing.
 */
public interface FullscreenListener {
  void onFullscreenEnter(View view, i.a state);
  void onFullscreenExit();
}
