/*
 * Combines the ConsentController and AdControllerProvider contracts into one interface and nests
 * two immutable value holders, AppOpenParams and BannerParams. Each holder sets its fields once in
 * a constructor and derives equals, hashCode and toString only from those fields. So two holders
 * built with the same values compare equal and hash the same.
 */
package app.ads;

import consent.ConsentController;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public interface AdConfig extends ConsentController, AdControllerProvider {

    public static final class AppOpenParams {
        /**
         * May be null. The no-argument and mask constructors supply 10000, while an explicit null
         * passed to the one-argument constructor is kept.
         */
        private final Integer autoLoadOnStartInMs;

        public AppOpenParams(Integer autoLoadOnStartInMs) {
            this.autoLoadOnStartInMs = autoLoadOnStartInMs;
        }

        public AppOpenParams() {
            this(10000);
        }

        /**
         * Bit 1 of the mask picks the default: mask 1 ignores num and stores 10000, mask 0 stores
         * num unchanged, null included.
         */
        public AppOpenParams(Integer num, int i, DefaultConstructorMarker defaultConstructorMarker) {
            this((i & 1) != 0 ? Integer.valueOf(10000) : num);
        }

        public final Integer getAutoLoadOnStartInMs() {
            return this.autoLoadOnStartInMs;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return (other instanceof AppOpenParams) && Intrinsics.areEqual(this.autoLoadOnStartInMs, ((AppOpenParams) other).autoLoadOnStartInMs);
        }

        @Override
        public int hashCode() {
            // A null value hashes to 0, which agrees with equals, since Intrinsics.areEqual treats
            // two nulls as equal.
            Integer num = this.autoLoadOnStartInMs;
            if (num == null) {
                return 0;
            }
            return num.hashCode();
        }

        @Override
        public String toString() {
            return "AppOpenParams(autoLoadOnStartInMs=" + this.autoLoadOnStartInMs + ")";
        }
    }

    public static final class BannerParams {
        private final int defaultBannerLayoutId;
        private final boolean consumeBottomInsetsAsPadding;

        public BannerParams(int defaultBannerLayoutId, boolean consumeBottomInsetsAsPadding) {
            this.defaultBannerLayoutId = defaultBannerLayoutId;
            this.consumeBottomInsetsAsPadding = consumeBottomInsetsAsPadding;
        }

        /**
         * The bottom-inset flag defaults to true when only the layout id is given.
         */
        public BannerParams(int defaultBannerLayoutId) {
            this(defaultBannerLayoutId, true);
        }

        /**
         * Bit 2 of the mask picks the default: mask 2 stores true whatever z is, mask 0 keeps z.
         */
        public BannerParams(int i, boolean z, int i2, DefaultConstructorMarker defaultConstructorMarker) {
            this(i, (i2 & 2) != 0 ? true : z);
        }

        public final boolean getConsumeBottomInsetsAsPadding() {
            return this.consumeBottomInsetsAsPadding;
        }

        public final int getDefaultBannerLayoutId() {
            return this.defaultBannerLayoutId;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof BannerParams)) {
                return false;
            }
            BannerParams bannerParams = (BannerParams) other;
            return this.defaultBannerLayoutId == bannerParams.defaultBannerLayoutId && this.consumeBottomInsetsAsPadding == bannerParams.consumeBottomInsetsAsPadding;
        }

        @Override
        public int hashCode() {
            // Mixes both fields so params that differ only in the flag hash differently; for
            // example id 5 with true gives 5 * 31 + 1231 = 1386.
            return (this.defaultBannerLayoutId * 31) + Boolean.hashCode(this.consumeBottomInsetsAsPadding);
        }

        @Override
        public String toString() {
            return "BannerParams(defaultBannerLayoutId=" + this.defaultBannerLayoutId + ", consumeBottomInsetsAsPadding=" + this.consumeBottomInsetsAsPadding + ")";
        }
    }
}
