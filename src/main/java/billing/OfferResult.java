/*
 * Result type for an offer operation with two outcomes. Success carries a value of type T, which
 * may be null, and Limit carries a non-null reason string. Each subclass defines equality, hashing
 * and printing over its single field.
 */
package billing;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class OfferResult<T> {

    public static final class Limit<T> extends OfferResult<T> {
        private final String reason;

        public Limit(String str) {
            super(null);
            // A null reason is rejected before it is stored, so hashCode and toString can use it
            // without a null check.
            Intrinsics.checkNotNullParameter(str, "reason");
            this.reason = str;
        }

        public final String getReason() {
            return this.reason;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Limit)) {
                return false;
            }
            return Intrinsics.areEqual(this.reason, ((Limit) obj).reason);
        }

        public int hashCode() {
            return this.reason.hashCode();
        }

        public String toString() {
            return "Limit(reason=" + this.reason + ")";
        }
    }
    public static final class Success<T> extends OfferResult<T> {
        private final T result;

        public Success(T obj) {
            super(null);
            this.result = obj;
        }

        public final T getResult() {
            return this.result;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Success)) {
                return false;
            }
            return Intrinsics.areEqual(this.result, ((Success) obj).result);
        }

        public int hashCode() {
            Object obj = this.result;
            // A null result hashes to 0, which matches equals, since equals treats two null
            // results as equal.
            if (obj == null) {
                return 0;
            }
            return obj.hashCode();
        }

        public String toString() {
            return "Success(result=" + this.result + ")";
        }
    }

    private OfferResult() {
    }

    /**
     * Limit and Success pass null here to reach the private no-argument constructor.
     */
    public OfferResult(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
