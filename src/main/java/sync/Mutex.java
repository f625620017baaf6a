/*
 * A lock contract tagged by owner, with a suspending lock, a non-blocking tryLock and unlock. The
 * nested defaults helper fills in an omitted owner as null before delegating.
 */
package sync;

import s6.d_2;

public interface Mutex {



    Object lock(Object owner, d_2 continuation);

    boolean tryLock(Object owner);

    void unlock(Object owner);

    abstract class MutexDefaults {

        /**
         * Bit 1 of mask means the owner was omitted, so null is passed. Any non-null trailing
         * argument is rejected with UnsupportedOperationException, and unlock below follows the
         * same rule.
         */
        public static boolean tryLock(Mutex mutex, Object owner, int mask, Object unused) {
            if (unused != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: tryLock");
            }
            if ((mask & 0x1) != 0) {
                owner = null;
            }

            return mutex.tryLock(owner);
        }

        public static void unlock(Mutex mutex, Object owner, int mask, Object unused) {
            if (unused != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unlock");
            }
            if ((mask & 0x1) != 0) {
                owner = null;
            }

            mutex.unlock(owner);
        }


    }
}
