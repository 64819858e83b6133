/*
 * Callback that receives a finished task in onComplete and is detached through cancel.
 */
package app.tasks;

public interface CompletionHandler {

  void cancel();

  void onComplete(Task task);
}
