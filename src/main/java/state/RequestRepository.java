package state;

/**
 * The accounts screen's request state holder (AccountsFragment.sessionStore, ServiceFactory kind 0). The pending
 * requests themselves come from app.device.AuthRequestUseCase.
 */
public final class RequestRepository {
}
