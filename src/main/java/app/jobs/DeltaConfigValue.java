/*
 * Immutable scheduler setting for one priority, made of a delta, a maximum allowed delay and a set
 * of flags. It compares by value against any SchedulerValue implementation.
 */
package app.jobs;

import java.util.Set;

public final class DeltaConfigValue extends SchedulerConfig.SchedulerValue {
    public final long delta;
    public final Set<SchedulerConfig.Flag> flags;
    public final long maxAllowedDelay;

    /**
     * The constructor takes maxAllowedDelay before flags, which differs from the field order, so
     * callers must pass arguments in this order.
     */
    public DeltaConfigValue(long delta, long maxAllowedDelay, Set flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }

    @Override
    public long getDelta() {
        return this.delta;
    }

    @Override
    public Set<SchedulerConfig.Flag> getFlags() {
        return this.flags;
    }

    @Override
    public long getMaxAllowedDelay() {
        return this.maxAllowedDelay;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof SchedulerConfig.SchedulerValue) {
            SchedulerConfig.SchedulerValue value = (SchedulerConfig.SchedulerValue)other;
            if (this.delta == value.getDelta() && this.maxAllowedDelay == value.getMaxAllowedDelay() && this.flags.equals(value.getFlags())) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        long delta = this.delta;
        // Folds each long into an int by XORing its high and low halves, so delta 5 gives 5. The
        // parts are then chained with XOR and multiplication by 1000003, so equal values always
        // hash equal.
        int deltaHash = (int)(delta >>> 32 ^ delta);
        long maxDelay = this.maxAllowedDelay;
        return ((deltaHash ^ 1000003) * 1000003 ^ (int)(maxDelay >>> 32 ^ maxDelay)) * 1000003 ^ this.flags.hashCode();
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("ConfigValue{delta=");
        builder.append(this.delta);
        builder.append(", maxAllowedDelay=");
        builder.append(this.maxAllowedDelay);
        builder.append(", flags=");
        builder.append(this.flags);
        builder.append("}");
        return builder.toString();
    }
}
