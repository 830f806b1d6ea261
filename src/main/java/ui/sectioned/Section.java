/*
 * Holds a section heading and its items. The constructor stores the given list reference, so later
 * changes to that list show through.
 */
package ui.sectioned;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A heading and its items. */
public final class Section {
  public static final int DEFAULT_VALUE;
  public final String heading;
  public final List<Item> items;

  static {
    DEFAULT_VALUE = 0;
    Collections.unmodifiableList(new ArrayList<>());
  }

  public Section(String heading, List<Item> items) {
    this.heading = heading;
    this.items = items;
  }
}
