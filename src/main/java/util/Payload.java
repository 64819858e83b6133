package util;

/** The result of the security-key link's origin check: CallbackSuccess or EmptyPayload. */
public abstract class Payload {
}
