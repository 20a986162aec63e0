/*
 * Returns COROUTINE_SUSPENDED, so the caller always suspends. A task on Default then resumes it
 * through its own interceptor, and the exception surfaces in the caller's context.
 */
package app.retrofit

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers

// 예외를 디스패처를 거쳐 다시 재개하면서 던진다.
suspend fun suspendAndThrow(exception: Exception) {
    suspendCoroutineUninterceptedOrReturn<Unit> {
        Dispatchers.Default.dispatch(it.context, Runnable { it.intercepted().resumeWithException(exception) })
        COROUTINE_SUSPENDED
    }
}
