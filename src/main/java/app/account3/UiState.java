package app.account3;

/**
 * Result of a repository call shown by the UI: IdleResult or ErrorResult.
 */
public abstract class UiState {
}
