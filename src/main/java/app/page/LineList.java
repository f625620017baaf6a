package app.page;

import c7.s_2;

import java.math.BigInteger;
import java.util.List;

import app.coroutine.k_2;
import app.coroutine.l_2;

import p6.m_2;

public final class LineList implements TextLines {
    private final BigInteger count;
    private final k_2 linesLazy;

    public LineList(final String listLines) {
        s_2.e(listLines, "listLines");
        this.linesLazy = l_2.a(new LinesSupplier(listLines));
        // Computing the count here forces the lazy line split during construction.
        BigInteger bigInteger = BigInteger.valueOf(this.getLines().size());
        s_2.d(bigInteger, "valueOf(...)");
        this.count = bigInteger;
    }

    private final List getLines() {
        return (List)this.linesLazy.getValue();
    }

    @Override
    public String getLine(final BigInteger pos) {
        s_2.e(pos, "pos");
        // intValue() keeps only the low 32 bits, so very large positions do not map to their
        // numeric value. A null from the lookup becomes an empty string.
        String line = (String) m_2.F(this.getLines(), pos.intValue());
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
