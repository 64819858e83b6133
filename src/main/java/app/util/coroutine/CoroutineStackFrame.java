/*
 * Declares a frame type whose one method returns another CoroutineStackFrame.
 */
package app.util.coroutine;

public interface CoroutineStackFrame {
    CoroutineStackFrame a();
}
