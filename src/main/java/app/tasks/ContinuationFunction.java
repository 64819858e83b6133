/*
 * Maps a finished task to a result value and may throw any Exception.
 */
package app.tasks;

public interface ContinuationFunction {

  Object then(Task task) throws Exception;
}
