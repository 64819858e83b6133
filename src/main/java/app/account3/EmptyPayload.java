package app.account3;

import util.Payload;

/** A payload that has no values. */
public final class EmptyPayload extends Payload {

    /**
     * Has no state, so this single instance stands for every empty payload.
     */
    public static final EmptyPayload INSTANCE = new EmptyPayload();
}
