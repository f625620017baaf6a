/*
 * A checked exception that carries only a message and has value semantics. Two instances are equal
 * and hash alike when their messages match, and toString shows that message.
 */
package app.context;

import kotlin.jvm.internal.Intrinsics;

final class ResultException extends Exception {

    private final String message;

    public ResultException(String message) {
        super(message);
        this.message = message;
    }

    @Override
    public String toString() {
        return "ResultException(message=" + message + ")";
    }

    @Override
    public int hashCode() {
        String message = this.message;
        // A null message hashes to 0, matching equals, which treats two null messages as equal.
        return message == null ? 0 : message.hashCode();
    }

    @Override
    public boolean equals( Object other) {
        if (this == other) return true;
        if (!(other instanceof ResultException)) return false;
        ResultException typedOther = (ResultException) other;
        if (!Intrinsics.areEqual(message, typedOther.message)) return false;
        return true;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
