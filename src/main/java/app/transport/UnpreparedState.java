/*
 * PreparationState that carries an exception, which may be null. Equality compares the two
 * exceptions through j_2.a. A null exception hashes to 0; otherwise the hash is the exception's
 * own hashCode.
 */
package app.transport;

import J4.j_2;

public final class UnpreparedState extends PreparationState {
    public final Exception exception;

    public UnpreparedState(Exception exc) {
        this.exception = exc;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UnpreparedState)) {
            return false;
        }
        // The instanceof check above means other PreparationState kinds never equal this one, even
        // with matching exceptions.
        return j_2.a(this.exception, ((UnpreparedState) other).exception);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        Exception exc = this.exception;
        if (exc == null) {
            return 0;
        }
        return exc.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        // For example, a null exception prints as Unprepared(exception=null).
        return "Unprepared(exception=" + this.exception + ")";
    }
}
