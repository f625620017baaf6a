/*
 * Declares two observable settings, fab size and whether all variables are generated, along with
 * the FabSize enum behind the first one.
 */
package app.page;


import app.R;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public interface SettingsFlows {
    MutableStateFlow<FabSize> getFabSize();

    MutableStateFlow<Boolean> getAllVarsGenerated();

    /**
     * Each size carries a label string resource and a dimension resource. The stored int for a
     * size is its ordinal, so the order S, M, L fixes which number means which size.
     */
    public static enum FabSize {

        S(R.string.fab_size_small, R.dimen.fab_size_small),

        M(R.string.fab_size_medium, R.dimen.fab_size_medium),

        L(R.string.fab_size_large, R.dimen.fab_size_large);

        /**
         * Cached entries in declaration order, returned by getEntries.
         */
        private static final EnumEntries SIZES = EnumEntriesKt.enumEntries(values());

        private final int dimenRes;

        private final int labelRes;

        FabSize(final int labelRes, final int dimenRes) {
            this.labelRes = labelRes;
            this.dimenRes = dimenRes;
        }

        public static EnumEntries getEntries() {
            return SIZES;
        }

        public final int getDimenRes() {
            return dimenRes;
        }

        public final int getLabelRes() {
            return labelRes;
        }
    }
}
