package app.eltelor.ui;

import app.events.filter.EventsFilterManager;

/**
 * A sort key for compareBy. Kind 1 (the only one used) gives the event type a filter option
 * belongs to, so the options sort by type first.
 */
public final class IndexMapper implements I6.l_2 {
  public final int kind;

  public IndexMapper(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object j(Object obj) {
    EventsFilterManager.FilterOption filterOption = (EventsFilterManager.FilterOption) obj;
    return filterOption.optionField;
  }
}
