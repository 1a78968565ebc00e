// Stand-in for libGDX's Timer (shrunk names): tasks scheduled in seconds run on the render thread as frames pass.
package v.b.a.z;

import java.util.ArrayList;
import java.util.List;

public final class t0 {
    private static final List<a> scheduled = new ArrayList<>();

    private t0() {
    }

    /** schedule(task, delaySeconds): runs the task once, after the delay. */
    public static a c(a task, float delaySeconds) {
        synchronized (scheduled) {
            task.left = delaySeconds;
            if (!scheduled.contains(task)) scheduled.add(task);
        }
        return task;
    }

    /** Called by the backend each frame: tasks whose delay has passed, and that are still scheduled, run. */
    public static void advance(float delta) {
        List<a> tasks;
        synchronized (scheduled) {
            tasks = new ArrayList<>(scheduled);
            for (a task : tasks)
                task.left -= delta;
        }
        for (a task : tasks) {
            synchronized (scheduled) {
                if (task.left > 0 || !scheduled.remove(task)) continue;
            }
            task.run();
        }
    }

    /** Called by the backend when the application is disposed: pending tasks are dropped, as libGDX's Timer does. */
    public static void clear() {
        synchronized (scheduled) {
            scheduled.clear();
        }
    }

    /** Timer.Task. */
    public abstract static class a implements Runnable {
        float left;

        /** cancel. */
        public void a() {
            synchronized (scheduled) {
                scheduled.remove(this);
            }
        }
    }
}
