/*
 * Holds a scheduler's clock and its per-priority values. Equality is by value against any
 * SchedulerConfig implementation, so two configs compare equal whenever their clock and value map
 * match.
 */
package app.jobs;

import java.util.HashMap;
import java.util.Map;

import time.Clock;
import transport.Priority;

public final class ClockedSchedulerConfig extends SchedulerConfig {
    public final Clock clock;
    public final HashMap values;

    public ClockedSchedulerConfig(Clock clock, HashMap values) {
        this.clock = clock;
        this.values = values;
    }

    @Override
    public Clock getClock() {
        return this.clock;
    }

    @Override
    public Map<Priority, SchedulerConfig.SchedulerValue> getValues() {
        return this.values;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof SchedulerConfig) {
            SchedulerConfig config = (SchedulerConfig)other;
            if (this.clock.equals(config.getClock()) && this.values.equals(config.getValues())) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Combines the two hashes with XOR and multiplication by 1000003; because it uses the same
        // two fields as equals, equal configs always hash equal.
        return (this.clock.hashCode() ^ 1000003) * 1000003 ^ this.values.hashCode();
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("SchedulerConfig{clock=");
        builder.append(this.clock);
        builder.append(", values=");
        builder.append(this.values);
        builder.append("}");
        return builder.toString();
    }
}
