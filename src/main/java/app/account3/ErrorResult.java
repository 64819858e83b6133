package app.account3;

/**
 * UI state holding an error message. The message must be non-null.
 */
public final class ErrorResult extends UiState {

    public final String message;

    public ErrorResult(String message) {
        J4.j_2.f(message, "message");
        super();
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
            return J4.j_2.a(this.message, error.message);
        }
    }

    @Override
    public final int hashCode() {return this.message.hashCode();}

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // This prints "Error(" rather than the class name, so output reads Error(message=...).
        builder.append("Error(");
        builder.append("message=");
        builder.append(this.message);
        builder.append(")");
        return builder.toString();
    }
}
