/*
 * ApiResult case for a failure: a message plus an optional cause. Two instances are equal only
 * when both message and cause match. hashCode multiplies the message hash by 31 and adds the cause
 * hash, counting a null cause as 0. For example, a message hash of 2 with no cause gives 62.
 * message must be non-null for hashCode.
 */
package app.mfa.adapters;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorResult extends ApiResult {
    public final String message;
    public final Throwable cause;

    public ErrorResult(String message, Throwable cause) {
        super();
        this.message = message;
        this.cause = cause;
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if(!(other instanceof ErrorResult)) {
                return false;
            }
            return Intrinsics.areEqual(this.message, ((ErrorResult)other).message) ? Intrinsics.areEqual(this.cause, ((ErrorResult)other).cause) : false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.cause == null ? this.message.hashCode() * 0x1F : this.message.hashCode() * 0x1F + this.cause.hashCode();
    }

    @Override
    public String toString() {
        return "Error(message=" + this.message + ", t=" + this.cause + ")";
    }
}
