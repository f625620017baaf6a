/*
 * Keeps at most one pending delayed start per work ID. It hands each start to a RunnableScheduler
 * as a Runnable and keeps that Runnable so it can be cancelled or replaced later.
 */
package app.work;

import app.work.spec.WorkSpec;
import work.core.Logger;
import work.core.RunnableScheduler;

import java.util.HashMap;
import java.util.Map;

public class DelayedWorkTracker {
    static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");
    final Scheduler scheduler;
    private final RunnableScheduler runnableScheduler;
    /**
     * Maps a work ID to its pending Runnable, so that rescheduling or cancel can find the exact
     * object given to runnableScheduler.
     */
    private final Map runnables;

    public DelayedWorkTracker(Scheduler scheduler, RunnableScheduler runnableScheduler) {
        this.scheduler = scheduler;
        this.runnableScheduler = runnableScheduler;
        this.runnables = new HashMap<>();
    }

    public void schedule(WorkSpec workSpec) {
        // Any earlier start for the same ID is cancelled first, so rescheduling replaces it rather
        // than adding a second start.
        Runnable runnable = (Runnable) runnables.remove(workSpec.id);
        if (runnable != null) {
            runnableScheduler.cancel(runnable);
        }
        Runnable scheduled = new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                Logger.get().log(DelayedWorkTracker.TAG, String.format("Scheduling work %s", workSpec.id));
                // Runs when the delay ends; startWork is handed the WorkSpec captured when
                // schedule was called.
                DelayedWorkTracker.this.scheduler.startWork(workSpec);
            }
        };
        runnables.put(workSpec.id, scheduled);
        long currentTimeMillis = System.currentTimeMillis();
        // Delay from now to the next run time; if that time has already passed, the value is zero
        // or negative.
        long delay = workSpec.getNextRunTime() - currentTimeMillis;
        runnableScheduler.schedule(delay, scheduled);
    }

    /**
     * If nothing is pending for the ID, this call does nothing.
     */
    public void cancel(String workSpecId) {
        Runnable runnable = (Runnable) runnables.remove(workSpecId);
        if (runnable != null) {
            runnableScheduler.cancel(runnable);
        }
    }
}
