package O1

/** datatransport's SchedulerConfig.ConfigValue (delta, maximum delay, flags) under its short name. */
typealias c_2 = app.jobs.DeltaConfigValue
