/*
 * Holds the suspension state of MfaRepository.sendPushResponse, following Kotlin's
 * suspend-function convention. data receives the value the method resumes with and label records
 * its resume point. h stores the value and calls the method again with only this object; the other
 * arguments are null because the saved state lives here.
 */
package app.mfa.adapters;

public final class WriteContinuation extends C4.b_2 {
    public Object data;
    public int label;
    public final MfaRepository owner;
    public MfaRepository result;

    public WriteContinuation(MfaRepository repository, C4.b_2 continuation) {
        this.owner = repository;
        super(continuation);
    }

    @Override
    public Object h(Object data) {
        this.data = data;
        // Sets the top bit of label so the re-entered call knows it is resuming, not starting a
        // new call.
        this.label |= 0x80000000;
        // Re-enters the suspending method with this continuation
        return this.owner.sendPushResponse(null, null, null, this);
    }
}
