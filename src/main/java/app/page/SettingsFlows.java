package app.page;

import app.R_dimen;
import app.R_string;

import flow.combine.x_2;

import v6.a_2;
import v6.b_2;

public interface SettingsFlows {
    x_2 getFabSize();

    x_2 getAllVarsGenerated();

    /**
     * Each size pairs a label string with a dimension. SettingsStore persists the ordinal, so
     * reordering or inserting constants changes what stored values mean.
     */
    public static enum FabSize {

        S(R_string.fab_size_small, R_dimen.fab_size_small),

        M(R_string.fab_size_medium, R_dimen.fab_size_medium),

        L(R_string.fab_size_large, R_dimen.fab_size_large);

        private static final a_2 SIZES = b_2.a(values());

        private final int dimenRes;

        private final int labelRes;

        FabSize(final int labelRes, final int dimenRes) {
            this.labelRes = labelRes;
            this.dimenRes = dimenRes;
        }

        public static a_2 getEntries() {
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
