/*
 * Singleton starting PreparationState; PreparedContinuation returns false for any InitialState.
 */
package app.transport;

public final class InitialState extends PreparationState {
    public static final InitialState instance = new InitialState();
}
