/*
 * Models three exclusive outcomes as subclasses of one abstract type: two stateless singletons,
 * NoConsent and Purchased, and Success, which carries a non-null AdRequest. The private
 * constructor plus the marker constructor leave the nested classes as the only subclasses shown.
 * Callers tell outcomes apart with instanceof.
 */
package app.ads;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.ads.AdRequest;

public abstract class ConsentStatus {
    private ConsentStatus() {
    }

    /**
     * The marker argument is ignored; the nested subclasses reach this constructor by passing
     * null.
     */
    public ConsentStatus(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class NoConsent extends ConsentStatus {
        public static final NoConsent INSTANCE = new NoConsent();

        private NoConsent() {
            super(null);
        }

        @Override
        public boolean equals(Object other) {
            // Any NoConsent equals any other, so the fixed hash below stays consistent with
            // equals.
            return this == other || (other instanceof NoConsent);
        }

        @Override
        public int hashCode() {
            return 926288725;
        }

        @Override
        public String toString() {
            return "NoConsent";
        }
    }

    public static final class Success extends ConsentStatus {
        private final AdRequest adRequest;

        public Success(AdRequest adRequest) {
            super(null);
            // A null request throws here, before it is stored, so getAdRequest and hashCode never
            // see null.
            Intrinsics.checkNotNullParameter(adRequest, "adRequest");
            this.adRequest = adRequest;
        }

        public final AdRequest getAdRequest() {
            return this.adRequest;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Two Success values are equal exactly when their requests are equal, matching the
            // hash taken from the request alone.
            return (other instanceof Success) && Intrinsics.areEqual(this.adRequest, ((Success) other).adRequest);
        }

        @Override
        public int hashCode() {
            return this.adRequest.hashCode();
        }

        @Override
        public String toString() {
            return "Success(adRequest=" + this.adRequest + ")";
        }
    }

    public static final class Purchased extends ConsentStatus {
        public static final Purchased INSTANCE = new Purchased();

        private Purchased() {
            super(null);
        }

        @Override
        public boolean equals(Object other) {
            // Equality by type alone, paired with a fixed hash, as in NoConsent.
            return this == other || (other instanceof Purchased);
        }

        @Override
        public int hashCode() {
            return 1886660543;
        }

        @Override
        public String toString() {
            return "Purchased";
        }
    }
}
