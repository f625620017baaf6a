/*
 * Holds a page's generator options: a quantity toggle and value, a no-repeat flag, the numbers
 * already generated, the numbers to exclude and the id of the stored settings row. Generated and
 * excluded numbers arrive as space-separated text and are parsed once, in the constructor, into
 * sets of BigInteger. joinWithSpaces turns a set back into that text for storage. count is the
 * size of the parsed generated set.
 */
package app.page;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class GeneratorSettings {
    public static final SetSupport COMPANION = new SetSupport(null);

    /**
     * Shared default with quantity 1, no-repeat on and empty sets; mask 32 makes the delegate
     * constructor store id 0.
     */
    private static final GeneratorSettings DEFAULT = new GeneratorSettings(false, 1, true, "", "", 0L, 32, null);

    public GeneratorSettings(boolean quantityEnabled,
                             int quantity,
                             boolean isNoRepeat,
                             String generatedStr,
                             String excludeStr,
                             long id) {
        Intrinsics.checkNotNullParameter(generatedStr, "generatedData");
        Intrinsics.checkNotNullParameter(excludeStr, "excludeData");
        this.quantityEnabled = quantityEnabled;
        this.quantity = quantity;
        this.noRepeat = isNoRepeat;
        this.id = id;
        // Parsing can throw NumberFormatException, since every non-blank token goes to the
        // BigInteger constructor; "1 x" fails on "x".
        this.generated = SetSupport.parse(COMPANION, generatedStr);
        this.exclude = SetSupport.parse(COMPANION, excludeStr);
        BigInteger size = BigInteger.valueOf(generated.size());
        Intrinsics.checkNotNullExpressionValue(size, "valueOf(...)");
        // count follows the set, not the number of tokens, so "3 3 5" gives 2.
        this.count = size;
    }

    // delegate constructor
    public GeneratorSettings(boolean quantityEnabled,
                             int quantity,
                             boolean isNoRepeat,
                             String generatedStr,
                             String excludeStr,
                             long id,
                             int mask,
                             DefaultConstructorMarker marker) {
        // Bit 32 of mask swaps the given id for 0; no other bit is read.
        this(quantityEnabled,
                quantity,
                isNoRepeat,
                generatedStr,
                excludeStr,
                (mask & 32) != 0 ? 0L : id);
    }

    public static final GeneratorSettings getDefault() {
        return DEFAULT;
    }

    private final boolean quantityEnabled;
    private final int quantity;
    private final boolean noRepeat;
    private final Set generated;
    private final BigInteger count;
    private final Set exclude;
    private final long id;

    public final boolean isQuantityEnabled() {
        return quantityEnabled;
    }

    public final int getQuantity() {
        return quantity;
    }

    public final boolean isNoRepeat() {
        return noRepeat;
    }

    public final Set getGenerated() {
        return generated;
    }

    public final BigInteger getCount() {
        return count;
    }

    public final Set getExclude() {
        return exclude;
    }

    public final long getId() {
        return id;
    }

    public static final class SetSupport {
        public SetSupport(DefaultConstructorMarker marker) {
            this();
        }

        private SetSupport() {
        }

        public static final Set parse(SetSupport setSupport, String s) {
            return setSupport.toBigIntegerSet(s);
        }

        private Set toBigIntegerSet(String setData) {
            // Splits on single spaces and drops blank tokens before parsing.
            List<String> tokens = StringsKt.split(setData, new String[]{" "}, false, 0);
            // Runs of spaces yield empty tokens, so "1  2" splits into "1", "" and "2"; the empty
            // ones are filtered out here.
            ArrayList<String> nonBlank = new ArrayList<>();
            for (String token : tokens) {
                if (!StringsKt.isBlank(token)) {
                    nonBlank.add(token);
                }
            }

            ArrayList<BigInteger> numbers = new ArrayList<>(nonBlank.size());
            for (String token : nonBlank) {
                numbers.add(new BigInteger(token));
            }
            // toSet drops duplicates and keeps first-seen order; an empty or all-space input
            // leaves no tokens and gives an empty set.
            return CollectionsKt.toSet(numbers);
        }

        public final String joinWithSpaces(Iterable set) {
            Intrinsics.checkNotNullParameter(set, "iterable");
            // A limit of -1 means no truncation, so every element is written, separated by single
            // spaces, with no prefix or suffix.
            return CollectionsKt.joinToString(set, " ", "", "", -1, "...", null);
        }

        public final GeneratorSettings getDefault() {
            return GeneratorSettings.getDefault();
        }
    }
}
