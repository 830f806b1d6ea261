package ui.sectioned;

/** The time window a content payload covers, in epoch milliseconds. */
public final class Header {
  public final long startMs;
  public final long endMs;

  public Header(long startMs, long endMs) {
    this.startMs = startMs;
    this.endMs = endMs;
  }
}
