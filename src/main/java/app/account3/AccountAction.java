package app.account3;

/**
 * Action the accounts list sends for one row (DeleteAccountAction, DeleteSecurityKeyAccountAction, DeleteTotpAccount).
 */
public abstract class AccountAction {
}
