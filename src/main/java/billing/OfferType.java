/*
 * Offer kinds; OfferBuilder.buildForType switches on their declaration order.
 */
package billing;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OfferType {
    None,
    LegacyInapp,
    Sub;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
