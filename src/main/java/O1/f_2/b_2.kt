package O1.f_2

/** datatransport's SchedulerConfig.Flag under its short name (O1.f_2 is SchedulerConfig). */
typealias b_2 = app.jobs.SchedulerConfig.Flag
