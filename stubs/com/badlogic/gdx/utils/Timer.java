// Stand-in for libGDX's Timer, in place of the one in the gdx jar: that one waits on a thread of its own in real time,
// while time here is the main Looper's. Tasks scheduled in seconds run on the render thread as frames pass.
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.List;

public class Timer {
    private static final List<Task> scheduled = new ArrayList<>();

    private Timer() {
    }

    /** Runs the task once, after the delay. */
    public static Task schedule(Task task, float delaySeconds) {
        return schedule(task, delaySeconds, 0);
    }

    /** Runs the task after the delay, then again after each interval until it is cancelled (once if no interval). */
    public static Task schedule(Task task, float delaySeconds, float intervalSeconds) {
        synchronized (scheduled) {
            task.left = delaySeconds;
            task.interval = intervalSeconds;
            if (!scheduled.contains(task)) scheduled.add(task);
        }
        return task;
    }

    /** Called by the backend each frame: tasks whose time has come, and that are still scheduled, run. */
    public static void advance(float delta) {
        List<Task> tasks;
        synchronized (scheduled) {
            tasks = new ArrayList<>(scheduled);
            for (Task task : tasks)
                task.left -= delta;
        }
        for (Task task : tasks) {
            synchronized (scheduled) {
                if (task.left > 0 || !scheduled.contains(task)) continue;
                // An interval of 0 runs the task once and drops it; libGDX's three-argument
                // schedule with interval 0 reruns it on every update until cancelled.
                if (task.interval > 0) task.left += task.interval;
                else scheduled.remove(task);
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

    public abstract static class Task implements Runnable {
        float left, interval;

        public boolean isScheduled() {
            synchronized (scheduled) {
                return scheduled.contains(this);
            }
        }

        public void cancel() {
            synchronized (scheduled) {
                scheduled.remove(this);
            }
        }
    }
}
