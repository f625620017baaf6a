package app.context;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

final class SuspendableGateImpl implements ReleasableGate {
   /**
    * Insertion order is kept, so disable() resumes waiters in the order they arrived.
    */
   private final Set<n7.m_2> waiters = new LinkedHashSet<>();
   private boolean enabled;

   public SuspendableGateImpl() {
   }

   @Override
   public boolean isEnabled() {
      return this.enabled;
   }

   @Override
   public Object await(s6.d_2 $completion) {
      // Enabled means closed: while the gate is off, callers pass straight through.
      if (!this.isEnabled()) {
         return o6.h0_2.a;
      } else {
         final n7.n_2 cancellable = new n7.n_2(t6.b_2.c($completion), 1);
         cancellable.F();
         this.waiters.add(cancellable);
         final class RemoveWaiterAction extends c7.t_2 implements b7.l_2 {
            RemoveWaiterAction() {
               super(1);
            }

            public final void removeWaiter(Throwable it) {
               waiters.remove(cancellable);
            }

            @Override
            public Object s(Object p1) {
               this.removeWaiter((Throwable)p1);
               return o6.h0_2.a;
            }
         }
         // A cancelled waiter removes itself, so disable() never resumes it.
         cancellable.j(new RemoveWaiterAction());
         Object result = cancellable.z();
         if (result == t6.b_2.f()) {
            u6.h_2.c($completion);
         }

         return result == t6.b_2.f() ? result : o6.h0_2.a;
      }
   }

   @Override
   public void disable() {
      // Does nothing when already off. Waiters are cleared and the flag reset only after all have
      // been resumed.
      if (this.isEnabled()) {
         Iterator<n7.m_2> iterator = this.waiters.iterator();

         // Resume every suspended waiter before opening the gate
         while(iterator.hasNext()) {
            n7.m_2 next = iterator.next();
            ((s6.d_2)next).i(o6.r_2.b(o6.h0_2.a));
         }

         this.waiters.clear();
         this.enabled = false;
      }
   }

   @Override
   public void enable() {
      // Calling this again has no further effect; it never resumes or clears waiters.
      this.enabled = true;
   }
}
