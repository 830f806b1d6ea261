package ui.sectioned;

/** One entry of a section: how many events were dropped, and why. */
public final class Item {
  /** Why events were dropped; the number is the stored code. */
  public enum Reason {
    REASON_UNKNOWN(0),
    MESSAGE_TOO_OLD(1),
    CACHE_FULL(2),
    PAYLOAD_TOO_BIG(3),
    MAX_RETRIES_REACHED(4),
    INVALID_PAYLOD(5),
    SERVER_ERROR(6);

    public final int number;

    Reason(int number) {
      this.number = number;
    }
  }

  public final long count;
  public final Reason reason;

  public Item(long count, Reason reason) {
    this.count = count;
    this.reason = reason;
  }
}
