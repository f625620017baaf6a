/*
 * Predicate that returns true when a line is empty or only whitespace. LinesSupplier passes it to
 * filterNot, so exactly those lines are dropped from the result.
 */
package app.page;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

final class NonBlankPredicate extends Lambda implements Function1 {
    public static final NonBlankPredicate INSTANCE = new NonBlankPredicate();

    NonBlankPredicate() {
        super(1);
    }

    /**
     * Example: a line of three spaces gives true and a line holding x gives false.
     */
    public final Boolean isNotBlank(final String line) {
        Intrinsics.checkNotNullParameter(line, "it");
        return StringsKt.isBlank(line);
    }

    @Override
    public Object invoke(Object o) {
        return isNotBlank((String) o);
    }
}
