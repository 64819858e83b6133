/*
 * UiState variant carrying an error message. The message cannot be null, and equality and hashing
 * depend on it alone.
 */
package app.account3;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorResult extends UiState {

    public final String message;

    public ErrorResult(String message) {
        super();
        // A null message is rejected here, which lets hashCode call message.hashCode without a
        // null check.
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ErrorResult)) {
            return false;
        } else {
            ErrorResult error = (ErrorResult) other;
            return Intrinsics.areEqual(this.message, error.message);
        }
    }

    @Override
    public final int hashCode() {return this.message.hashCode();}

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Error(");
        builder.append("message=");
        builder.append(this.message);
        builder.append(")");
        return builder.toString();
    }
}
