package O1

/** datatransport's SchedulerConfig (a clock and a ConfigValue per priority) under its short name. */
typealias b_2 = app.jobs.ClockedSchedulerConfig
