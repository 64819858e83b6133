/*
 * Task API: reads completion state, result and exception, and chains continuations or listeners.
 * Each of the chaining methods returns a TaskImpl.
 */
package app.tasks;

import java.util.concurrent.Executor;

public abstract class Task {
    public abstract TaskImpl continueWith(Executor executor, ContinuationFunction continuation);

    public abstract TaskImpl continueWithTask(Executor executor, ContinuationFunction continuation);

    public abstract Exception getException();

    public abstract Object getResult();

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    /**
     * This overload takes no executor; the other onSuccessTask overload takes one explicitly.
     */
    public abstract TaskImpl onSuccessTask(ContinuationResultFunction continuation);

    public abstract TaskImpl onSuccessTask(Executor executor, ContinuationResultFunction continuation);

    public abstract TaskImpl addOnFailureListener(Executor executor, FailureListener listener);

    public abstract TaskImpl addOnSuccessListener(Executor executor, SuccessListener listener);
}
