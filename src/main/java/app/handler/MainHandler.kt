package app.handler

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainHandler {

    const val NONE = 0

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        try {
            // Any Throwable while building the main-looper handler is swallowed, so initializing
            // this object never fails.
            // The served library's HandlerContext is internal; asCoroutineDispatcher builds it.
            createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher(null)
        } catch (t: Throwable) {
            // 메인 루퍼용 핸들러를 만들지 못하면 무시한다.
        }
    }

    @VisibleForTesting
    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (async) {
            // From API 28 the public createAsync factory is used; reflection errors here are not
            // caught.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            }

            // Below API 28 only a missing hidden constructor falls through; other reflection
            // errors propagate.
            try {
                return Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    java.lang.Boolean.TYPE
                )
                    .newInstance(looper, null, java.lang.Boolean.TRUE)
            } catch (ignored: NoSuchMethodException) {
                // Hidden constructor absent. Fall back to non-async constructor.
            }

        }

        // Reached when async is false or the hidden constructor is absent.
        return Handler(looper)
    }
}
