/*
 * Creates Android Handlers for a Looper, either plain or asynchronous, and eagerly wraps one for
 * the main looper in a HandlerContext. On API 28 and up it calls Handler.createAsync reflectively;
 * below that it uses the three-argument constructor with async set to true.
 */
package app.crash

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

internal abstract class MainHandler {
    companion object {
        @Volatile
        private var choreographer: Choreographer? = null

        /**
         * Any exception while building the main-thread handler leaves this null rather than
         * failing class initialization.
         */
        val mainThread = runCatching {
            HandlerContext(createHandler(Looper.getMainLooper(), true))
        }.getOrNull()

        fun createHandler(looper: Looper, async: Boolean): Handler {
            if (Build.VERSION.SDK_INT >= 28) {
                if (async) {
                    val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    return method.invoke(null, looper) as Handler
                }
                return Handler(looper)
            }
            if (!async) return Handler(looper)
            try {
                val constructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType,
                )
                return constructor.newInstance(looper, null, true)
            } catch (ignored: NoSuchMethodException) {
                return Handler(looper)
            }
        }
    }
}
