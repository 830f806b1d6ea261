package P1;

import ui.sectioned.Item;

/**
 * The client health metrics store under its short name: d adds to the count of events dropped
 * for a log source and reason, e clears the counts and starts a new metrics window.
 */
public interface c_2 {
    void d(long eventsDroppedCount, Item.Reason reason, String logSource);

    void e();
}
