/*
 * Callback that takes the completed Task in onComplete.
 */
package app.tasks;

public interface CompletionListener {
    void onComplete(Task task);
}
