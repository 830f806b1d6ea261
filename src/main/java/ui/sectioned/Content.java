package ui.sectioned;

/** Storage use of a content payload: bytes in use and the most that may be used. */
public final class Content {
  public final long currentBytes;
  public final long maxBytes;

  public Content(long currentBytes, long maxBytes) {
    this.currentBytes = currentBytes;
    this.maxBytes = maxBytes;
  }
}
