package V6

/** kotlinx's FlowCollector under its short name. */
typealias x_2 = kotlinx.coroutines.flow.FlowCollector<Any?>
