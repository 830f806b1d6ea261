package app.event;

import java.util.ArrayList;

public final class ListPair {
  public ArrayList labels;
  
  public ArrayList values;
  
  // Not meant to be called: always throws
  public ListPair() {
    throw null;
  }

  /**
   * Ignores its argument and leaves both lists null.
   */
  public ListPair(int i) {}
}
