/*
 * Receives presenter updates; onProfileLoaded is given null when the profile request fails.
 */
package main;

import settings.SystemSettings;

public interface MainActivityView {

  void onBadgeCountChanged();

  void onFlagChanged();

  void onProfileLoaded(SystemSettings data);
}
