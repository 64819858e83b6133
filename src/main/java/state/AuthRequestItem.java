package state;

/** One pending request in the accounts screen's count label: a push request or a Krypton request. */
public abstract class AuthRequestItem {
}
