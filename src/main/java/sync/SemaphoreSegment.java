/*
 * A segment in a linked segment chain that holds an atomic slot array sized by f_2.g(). Cancelling
 * an index overwrites that slot with the token from f_2.d() and then calls s().
 */
package sync;

import java.util.concurrent.atomic.AtomicReferenceArray;

import s7.e0_2;
import s7.h0_2;
import sync.f_2;

final class SemaphoreSegment extends e0_2 {

    private final AtomicReferenceArray slots;

    public SemaphoreSegment(long id,
                            SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
        this.slots = new AtomicReferenceArray(f_2.g());
    }

    @Override
    public int q() {
        // Reports the same size used for slots, so the reported capacity matches the array.
        return f_2.g();
    }

    @Override
    public void r(int index, Throwable cause, s6.g_2 context) {
        // The cause and context arguments are ignored; only the slot at index is overwritten
        // before s() runs.
        h0_2 usedToken = f_2.d();
        getSlots().set(index, usedToken);

        s();
    }

    @Override
    public String toString() {
        return "SemaphoreSegment[id=" + s + ", hashCode=" + hashCode() + "]";
    }

    public final AtomicReferenceArray getSlots() {
        return slots;
    }
}
