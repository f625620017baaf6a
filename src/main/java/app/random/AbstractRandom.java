/*
 * Defines a random source in which subclasses supply raw values (bits, ints, longs, booleans) and
 * the base class derives longs in a half-open range from them. getDefault returns one shared
 * instance made when the class loads. DefaultRandom forwards each call to that instance, so
 * DEFAULT draws from the same source.
 */
package app.random;

import c7.DefaultConstructorMarker;
import app.random.d_2;
import exceptions.b_2;

import java.io.Serializable;

public abstract class AbstractRandom {
    private static final AbstractRandom shared = b_2.a.b();

    public static final AbstractRandom getDefault() {
        return shared;
    }

    public abstract int nextBits(int bitCount);

    public abstract boolean nextBoolean();

    public abstract int nextInt();

    public abstract int nextIntBelow(int until);

    public abstract long nextLong();

    public long nextLongUntil(long until) {
        return nextLongBetween(0, until);
    }

    public long nextLongBetween(long from, long until) {
        long nextLong;
        d_2.b(from, until);
        // until − from can overflow: from Long.MIN_VALUE to Long.MAX_VALUE gives -1, which skips
        // to the final loop.
        long j = until - from;

        if (j > 0) {
            long j2;
            // range is a power of two: build the value directly from random bits
            if (((-j) & j) == j) {
                int i = (int) j;
                int i2 = (int) (j >>> 32);
                // A power-of-two range has a single set bit, in either the low or the high 32-bit
                // half. i == 0 with i2 == 1 means exactly 2^32, which one unsigned int covers;
                // larger powers combine high random bits with a full low int.
                if (i != 0) {
                    j2 = (nextBits(d_2.c(i)) & 4294967295L);
                } else if (i2 == 1) {
                    j2 = (nextInt() & 4294967295L);
                } else {
                    j2 = ((long) nextBits(d_2.c(i2)) << 32) + (nextInt() & 4294967295L);
                }
                return from + j2;
            }

            long nextLong2;
            long j3;
            // nextLong() >>> 1 is non-negative, and j3 − r is the start of its block of j values.
            // When that block would pass Long.MAX_VALUE, the sum wraps negative and the draw is
            // redone, so each remainder stays equally likely. Example: from 10, until 17, j3 = 100
            // gives 100 % 7 = 2 and returns 12.
            do {
                nextLong2 = nextLong();
                j3 = nextLong2 >>> 1;
                nextLong = j3 % j;
            } while ((j3 - nextLong) + (j - 1) < 0);
            return from + nextLong;
        }
        // The difference does not fit in a positive long, so whole longs are drawn until one lands
        // in [from, until).
        do {
            nextLong = nextLong();
        } while (from > nextLong || nextLong >= until);
        return nextLong;
    }

    // delegates every call to the shared default instance
    public static final class DefaultRandom extends AbstractRandom implements Serializable {
        public DefaultRandom(DefaultConstructorMarker marker) {
            this();
        }

        private DefaultRandom() {
        }

        @Override
        public int nextBits(int bitCount) {
            return AbstractRandom.getDefault().nextBits(bitCount);
        }

        @Override
        public boolean nextBoolean() {
            return AbstractRandom.getDefault().nextBoolean();
        }

        @Override
        public int nextInt() {
            return AbstractRandom.getDefault().nextInt();
        }

        @Override
        public int nextIntBelow(int until) {
            return AbstractRandom.getDefault().nextIntBelow(until);
        }

        @Override
        public long nextLong() {
            return AbstractRandom.getDefault().nextLong();
        }

        @Override
        public long nextLongUntil(long until) {
            return AbstractRandom.getDefault().nextLongUntil(until);
        }

        @Override
        public long nextLongBetween(long from, long until) {
            return AbstractRandom.getDefault().nextLongBetween(from, until);
        }
    }

    public static final DefaultRandom DEFAULT = new DefaultRandom(null);
}
