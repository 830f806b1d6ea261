package app.jobs;

import java.util.Map;
import java.util.Set;

import time.Clock;
import transport.Priority;

/** How soon uploads of each priority are scheduled: a base delay, a cap and the device conditions. */
public abstract class SchedulerConfig {

    /** A device condition that a scheduled upload waits for. */
    public enum Flag {
        NETWORK_UNMETERED,
        DEVICE_IDLE,
        DEVICE_CHARGING
    }

    /** The schedule of one priority. */
    public abstract static class SchedulerValue {
        public abstract long getDelta();

        public abstract Set<Flag> getFlags();

        public abstract long getMaxAllowedDelay();
    }

    public abstract Clock getClock();

    public abstract Map<Priority, SchedulerValue> getValues();

    /**
     * The delay before attempt number attemptNumber: the priority's delta grown by a factor of 3
     * for each earlier attempt, never less than the time left until minTimestamp and never more
     * than the priority's cap.
     */
    public long getScheduleDelay(Priority priority, long minTimestamp, int attemptNumber) {
        long timeUntilMin = minTimestamp - getClock().now();
        SchedulerValue value = getValues().get(priority);
        long backoff = (long) (Math.pow(3, Math.max(1, attemptNumber) - 1) * value.getDelta());
        return Math.min(Math.max(backoff, timeUntilMin), value.getMaxAllowedDelay());
    }
}
