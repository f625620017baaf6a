/*
 * Holds the non-blank lines of a text and serves them by BigInteger position. The count is fixed
 * when the object is built. LinesSupplier computes the line list through a lazy value, but the
 * constructor reads its size right away, so the split happens during construction.
 */
package app.page;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigInteger;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

public final class LineList implements TextLines {
    private final BigInteger count;
    private final Lazy linesLazy;

    public LineList(final String listLines) {
        Intrinsics.checkNotNullParameter(listLines, "listLines");
        this.linesLazy = LazyKt.lazy(new LinesSupplier(listLines));
        BigInteger bigInteger = BigInteger.valueOf(this.getLines().size());
        Intrinsics.checkNotNullExpressionValue(bigInteger, "valueOf(...)");
        this.count = bigInteger;
    }

    private final List getLines() {
        return (List)this.linesLazy.getValue();
    }

    @Override
    public String getLine(final BigInteger pos) {
        Intrinsics.checkNotNullParameter(pos, "pos");
        String line = (String) CollectionsKt.getOrNull(this.getLines(), pos.intValue());
        if (line == null) {
            line = "";
        }

        return line;
    }

    @Override
    public BigInteger getCount() {
        return this.count;
    }
}
