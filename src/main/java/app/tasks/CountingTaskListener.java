/*
 * Merges the outcomes of a fixed number of tasks into one TaskImpl. Each callback bumps its
 * counter under lock and then calls checkCompletion. That method settles resultSource once
 * successes, failures and cancellations add up to totalTasks. Any failure wins as an
 * ExecutionException; otherwise any cancellation cancels the result; otherwise the result succeeds
 * with null.
 */
package app.tasks;

import java.util.concurrent.ExecutionException;

public final class CountingTaskListener implements SuccessListener, FailureListener, CanceledListener {
    public boolean cancelled;
    public int canceledCount;
    public Exception failure;
    public int failureCount;
    public final Object lock = new Object();
    public final TaskImpl resultSource;
    public final int totalTasks;
    public int successCount;

    public CountingTaskListener(int totalTasks, TaskImpl resultSource) {
        this.totalTasks = totalTasks;
        this.resultSource = resultSource;
    }

    /**
     * Callers must hold lock. Example: with totalTasks 3, one failure, one cancel and one success
     * give an ExecutionException with the message "1 out of 3 underlying tasks failed", wrapping
     * the failure stored last.
     */
    public final void checkCompletion() {
        int completed = this.successCount + this.failureCount + this.canceledCount;
        int total = this.totalTasks;
        if (completed == total) {
            Exception exc = this.failure;
            TaskImpl result = this.resultSource;
            if (exc != null) {
                result.setException(new ExecutionException(this.failureCount + " out of " + total + " underlying tasks failed", this.failure));
                return;
            }
            if (this.cancelled) {
                result.trySetCanceled();
            } else {
                result.setResult(null);
            }
        }
    }

    @Override
    public final void onSuccess(Object result) {
        synchronized (this.lock) {
            this.successCount++;
            checkCompletion();
        }
    }

    @Override
    public final void onCanceled() {
        synchronized (this.lock) {
            this.canceledCount++;
            this.cancelled = true;
            checkCompletion();
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        synchronized (this.lock) {
            this.failureCount++;
            // Only the latest exception is kept; each new failure overwrites the one before.
            this.failure = exception;
            checkCompletion();
        }
    }
}
