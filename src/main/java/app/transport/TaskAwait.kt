package app.transport

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

// Same as kotlinx.coroutines.tasks.await, whose signature the compiler cannot resolve while the
// play-services-tasks classes come from the unpacked AAR in target/classes.
internal suspend fun <T> Task<T>.await(): T =
    suspendCancellableCoroutine { continuation ->
        addOnCompleteListener { task ->
            val exception = task.exception
            if (exception == null) continuation.resume(task.result) else continuation.resumeWithException(exception)
        }
    }
