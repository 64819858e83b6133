/*
 * Listener whose kind picks the DispatchRunnable code, 14 for kind 0 and 15 for any other, that
 * onComplete hands to the executor together with the task. onSuccess, onFailure and onCanceled
 * copy the outcome onto resultSource. cancel always throws UnsupportedOperationException, so it
 * cannot be detached.
 */
package app.tasks;

import app.futures.DispatchRunnable;

import java.util.concurrent.Executor;

public final class ForwardingListener implements CompletionHandler, SuccessListener, FailureListener, CanceledListener {
  public final int kind;
  public final Executor executor;
  public final TaskImpl resultSource;
  public final ContinuationFunction continuation;

  public ForwardingListener(Executor executor, ContinuationFunction continuation, TaskImpl resultSource, int kind) {
    this.kind = kind;
    this.executor = executor;
    this.continuation = continuation;
    this.resultSource = resultSource;
  }

  @Override
  public final void cancel() {
    switch (kind) {
      default:
        throw new UnsupportedOperationException();
      case 0:
        throw new UnsupportedOperationException();
    }
  }

  @Override
  public final void onComplete(Task task) {
    // Every outcome is dispatched; this method does no filtering on the task's state.
    switch (kind) {
      default:
        {
          DispatchRunnable r = new DispatchRunnable(this, task, 15, false);
          this.executor.execute(r);
          return;
        }
      case 0:
        {
          DispatchRunnable r = new DispatchRunnable(this, task, 14, false);
          this.executor.execute(r);
          return;
        }
    }
  }

  @Override
  public void onSuccess(Object result) {
    this.resultSource.setResult(result);
  }

  @Override
  public void onCanceled() {
    this.resultSource.trySetCanceled();
  }

  @Override
  public void onFailure(Exception exception) {
    this.resultSource.setException(exception);
  }
}
