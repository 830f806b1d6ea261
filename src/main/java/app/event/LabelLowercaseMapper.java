/*
 * Maps a filter option to its label lower-cased with Locale.ROOT, so the result does not depend on
 * the device language.
 */
package app.event;

import app.events.filter.EventsFilterManager;

import java.util.Locale;

public final class LabelLowercaseMapper implements I6.l_2 {
  @Override
  public final Object j(Object obj) {
    EventsFilterManager.FilterOption filterOption = (EventsFilterManager.FilterOption) obj;
    String string = filterOption.optionLabel;
    Locale locale = Locale.ROOT;
    return string.toLowerCase(locale);
  }
}
