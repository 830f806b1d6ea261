package g4;

/**
 * The sessions settings under their short name: the manifest's overrides, or the defaults
 * (enabled, a 30 minute restart timeout, every session sampled).
 */
public final class h_2 {
    public final b_2 localOverrideSettings;

    public h_2(b_2 localOverrideSettings) {
        this.localOverrideSettings = localOverrideSettings;
    }

    public boolean sessionsEnabled() {
        Boolean enabled = this.localOverrideSettings.sessionEnabled();
        return enabled == null || enabled.booleanValue();
    }

    public double samplingRate() {
        Double rate = this.localOverrideSettings.samplingRate();
        return rate != null && rate > 0.0 && rate <= 1.0 ? rate : 1.0;
    }

    public long sessionRestartTimeoutSeconds() {
        Long timeout = this.localOverrideSettings.sessionRestartTimeoutSeconds();
        return timeout != null && timeout > 0 ? timeout : 30 * 60;
    }
}
