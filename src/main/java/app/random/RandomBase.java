/*
 * Implements each primitive draw by calling getRandom() afresh, so a subclass decides which
 * java.util.Random serves each call.
 */
package app.random;

import app.random.d_2;

import java.util.Random;

public abstract class RandomBase extends AbstractRandom {
    public abstract Random getRandom();

    @Override
    public int nextBits(int bitCount) {
        Random random = getRandom();
        return d_2.d(random.nextInt(), bitCount);
    }

    @Override
    public boolean nextBoolean() {
        return getRandom().nextBoolean();
    }

    @Override
    public int nextInt() {
        return getRandom().nextInt();
    }

    @Override
    public int nextIntBelow(int until) {
        // Random.nextInt throws IllegalArgumentException when until is zero or negative.
        return getRandom().nextInt(until);
    }

    @Override
    public long nextLong() {
        return getRandom().nextLong();
    }
}
