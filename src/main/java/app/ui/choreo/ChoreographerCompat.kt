/*
 * Builds Handlers whose messages are asynchronous, found through reflection. On API 28 and above
 * it calls Handler.createAsync. Below that it calls the hidden (Looper, Callback, Boolean)
 * constructor, or falls back to a plain Handler when that constructor is absent.
 */
package app.ui.choreo

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object ChoreographerCompat {
    // Creates an asynchronous Handler for the looper, falling back to a plain one
    fun createHandler(looper: Looper): Handler =
        if (Build.VERSION.SDK_INT >= 28) {
            Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            // A NoSuchMethodException returns a plain Handler right away; other reflection
            // failures propagate to the caller.
            val constructor = try {

                Handler::class.java
                    .getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    )
            } catch (e: NoSuchMethodException) {
                return Handler(looper)
            }
            constructor.newInstance(looper, null, true)
        }

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * This runs once, when the object is first accessed; runCatching swallows any reflection or
     * construction failure and the result is discarded.
     */
    init {
        runCatching {
            HandlerContext(createHandler(Looper.getMainLooper()), false)
        }.getOrNull()
    }
}
