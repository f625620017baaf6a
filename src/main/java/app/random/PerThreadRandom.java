/*
 * Gives each thread its own java.util.Random, created on that thread's first getRandom call, so
 * RandomBase draws never share a Random across threads.
 */
package app.random;

import c7.Intrinsics;

import java.util.Random;

public final class PerThreadRandom extends RandomBase {
    private final ThreadLocal<Random> threadRandom = new ThreadLocal<Random>() {
        @Override
        protected Random initialValue() {
            return new Random();
        }
    };

    @Override
    public Random getRandom() {
        Object obj = this.threadRandom.get();
        Intrinsics.d(obj, "get(...)");
        return (Random) obj;
    }
}
