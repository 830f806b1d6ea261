/*
 * Entering fullscreen passes the view together with a function that exits it; exiting passes
 * nothing.
 */
package app.youtube.listener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.view.View;

public interface FullscreenListener {
  void onFullscreenEnter(View view, Function0<Unit> exitFullscreen);
  void onFullscreenExit();
}
