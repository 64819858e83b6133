/*
 * Routes a task's completion to one of five callbacks, picked by kind at construction: 0 canceled,
 * 1 completion, 2 failure, 3 success, 4 continuation. onComplete filters on the task's state, then
 * either hands a DispatchRunnable to the executor or, for kind 0, calls the listener inline.
 * cancel clears the listener under lock, so completions that arrive later find null and are
 * dropped. For kind 4 the fields take other roles: lock holds the continuation and listener holds
 * the target TaskImpl, which onSuccess, onFailure and onCanceled settle.
 */
package app.tasks;

import app.executors.TaskExecutor;
import app.futures.DispatchRunnable;

import java.util.concurrent.Executor;

public final class CompletionForwarder implements CompletionHandler, SuccessListener, FailureListener, CanceledListener {
    /**
     * Fixed by whichever constructor ran; selects the branch in cancel and onComplete.
     */
    public final int kind;
    public final Executor executor;
    /**
     * Set to null by cancel; the null checks in onComplete read it under lock.
     */
    public Object listener;
    public final Object lock;

    private final void notifyIfSuccessful(Task task) {
        if (!task.isSuccessful()) {
            return;
        }
        // The lock covers only the null check; the dispatch runs after it is released.
        synchronized (this.lock) {
            if ((SuccessListener) this.listener == null) {
                return;
            }
        }
        DispatchRunnable r = new DispatchRunnable(this, task, 18, false);
        this.executor.execute(r);
    }

    /**
     * Kinds 0 to 3 drop the listener; any other kind, which means kind 4, throws
     * UnsupportedOperationException.
     */
    @Override
    public final void cancel() {
        switch (kind) {
            case 3:
                synchronized (this.lock) {
                    this.listener = null;
                }
                return;
            case 2:
                synchronized (this.lock) {
                    this.listener = null;
                }
                return;
            case 1:
                synchronized (this.lock) {
                    this.listener = null;
                }
                return;
            case 0:
                synchronized (this.lock) {
                    this.listener = null;
                }
                return;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void onComplete(Task task) {
        switch (kind) {
            default:
                {
                    // Kind 4 hands the task to the executor for every outcome, with no check of
                    // the task's state.
                    DispatchRunnable r = new DispatchRunnable(this, task, 19, false);
                    this.executor.execute(r);
                    return;
                }
            case 3:
                notifyIfSuccessful(task);
                return;
            case 2:
                // Fires only for a task that is neither successful nor canceled; a canceled task
                // skips this branch.
                if (!task.isSuccessful() && !((TaskImpl) task).canceled) {
                    synchronized (this.lock) {
                        if ((FailureListener) this.listener == null) {
                            return;
                        }
                    }
                    DispatchRunnable r = new DispatchRunnable(this, task, 17, false);
                    this.executor.execute(r);
                }
                return;
            case 1:
                {
                    synchronized (this.lock) {
                        // Fires for any outcome as long as the listener is still set.
                        if ((CompletionListener) this.listener == null) {
                            return;
                        }
                    }
                    DispatchRunnable r = new DispatchRunnable(this, task, 16, false);
                    this.executor.execute(r);
                    return;
                }
            case 0:
                // Runs onCanceled directly on the completing thread while holding the lock,
                // without the executor, so cancel cannot clear the listener during the call.
                if (((TaskImpl) task).canceled) {
                    synchronized (this.lock) {
                        if ((CanceledListener) this.listener == null) {
                            return;
                        }
                    }
                    synchronized (this.lock) {
                        CanceledListener canceledListener = (CanceledListener) this.listener;
                        if (canceledListener != null) {
                            canceledListener.onCanceled();
                        }
                    }
                }
                return;
        }
    }

    /**
     * Kinds 0 to 3 each get their own fresh lock object.
     */
    public CompletionForwarder(Executor executor, CompletionListener listener) {
        this.kind = 1;
        this.lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    public CompletionForwarder(Executor executor, FailureListener listener) {
        this.kind = 2;
        this.lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    public CompletionForwarder(Executor executor, SuccessListener listener) {
        this.kind = 3;
        this.lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    /**
     * Kind 4 stores the continuation in lock and the target task in listener; no separate monitor
     * is created.
     */
    public CompletionForwarder(Executor executor, ContinuationResultFunction continuation, TaskImpl entry) {
        this.kind = 4;
        this.executor = executor;
        this.lock = continuation;
        this.listener = entry;
    }

    public CompletionForwarder(TaskExecutor executor, CanceledListener listener) {
        this.kind = 0;
        this.lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    /**
     * onSuccess, onCanceled and onFailure cast listener to TaskImpl, so they fit only kind 4.
     */
    @Override
    public final void onSuccess(Object obj) {
        ((TaskImpl) this.listener).setResult(obj);
    }

    @Override
    public final void onCanceled() {
        ((TaskImpl) this.listener).trySetCanceled();
    }

    @Override
    public final void onFailure(Exception exc) {
        ((TaskImpl) this.listener).setException(exc);
    }
}
