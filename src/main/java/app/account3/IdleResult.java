/*
 * Single shared UiState for the idle case. It does not override equals, so instances compare by
 * identity.
 */
package app.account3;

public final class IdleResult extends UiState {

    public static final IdleResult INSTANCE = new IdleResult();
}
