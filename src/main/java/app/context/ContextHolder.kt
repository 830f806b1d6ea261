package app.context

import android.content.Context

/** Holds the application context that a component is built with. */
interface ContextHolder {
    val context: Context
}
