/*
 * Holds two shared executors, MAIN_THREAD_EXECUTOR and DIRECT_EXECUTOR, created once when the
 * class loads.
 */
package app.tasks;

import app.executors.MainThreadExecutor;
import app.executors.TaskExecutor;

public abstract class TaskExecutors {
    public static final MainThreadExecutor MAIN_THREAD_EXECUTOR = new MainThreadExecutor(1);
    public static final TaskExecutor DIRECT_EXECUTOR = new TaskExecutor(1);
}
