/*
 * Splits the text into lines in order and keeps only the non-blank ones, so a text of a, an empty
 * line, a line of spaces and b yields the list a, b.
 */
package app.page;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.List;

import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

final class LinesSupplier extends Lambda implements Function0 {
    final String text;

    LinesSupplier(final String text) {
        super(0);
        this.text = text;
    }

    @Override
    public final List invoke() {
        return SequencesKt.toList(SequencesKt.filterNot(StringsKt.lineSequence(this.text), NonBlankPredicate.INSTANCE));
    }
}
