/*
 * Producer side of a TaskImpl: callers settle task through setResult, setException, trySetResult
 * or trySetException, and consumers read task. trySetException returns false if task is already
 * complete; otherwise it stores the exception and flushes the listener queue.
 */
package app.tasks;

import app.adapters.ListenerAdapter;
import app.callbacks.ResolverCallback;
import app.checks.Preconditions;
import app.sources.VersionSource;

public final class TaskCompletionSource {
    public final TaskImpl task = new TaskImpl();

    public TaskCompletionSource() {
    }

    public final void setException(Exception exception) {
        task.setException(exception);
    }

    public final void setResult(Object result) {
        task.setResult(result);
    }

    public final boolean trySetException(Exception exception) {
        TaskImpl task = this.task;
        Preconditions.checkNotNull(exception, "Exception must not be null");
        // Testing and setting complete in one locked block means only the first of several racing
        // calls wins; the queue is flushed after the lock is released.
        synchronized (task.lock) {
            if (task.complete) {
                return false;
            }
            task.complete = true;
            task.exception = exception;
        }
        task.listenerQueue.flush(task);
        return true;
    }

    public final void trySetResult(Object result) {
        task.trySetResult(result);
    }

    /**
     * Subscribes a ResolverCallback, wrapped in a ListenerAdapter, to the entry's task on the main
     * thread executor; entry.value must be a TaskImpl or the cast throws.
     */
    public TaskCompletionSource(VersionSource entry) {
        ResolverCallback completionListener = new ResolverCallback(10, this);
        final var listener = new ListenerAdapter(10, completionListener);
        final var executor = TaskExecutors.MAIN_THREAD_EXECUTOR;
        final var task = entry.value;
        ((TaskImpl) task).addOnSuccessListener(executor, listener);
    }
}
