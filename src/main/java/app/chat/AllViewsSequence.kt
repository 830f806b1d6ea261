/*
 * Yields the view itself and, when it is a ViewGroup, its direct children only, not deeper
 * descendants.
 */
package app.chat

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

val View.allViews: Sequence<View>
    get() = sequence {
        yield(this@allViews)
        if (this@allViews is ViewGroup) {
            yieldAll(children)
        }
    }
