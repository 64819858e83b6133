/*
 * Singleton PreparationState; PreparedContinuation reports true for it.
 */
package app.transport;

public final class PreparedState extends PreparationState {
    public static final PreparedState instance = new PreparedState();
}
