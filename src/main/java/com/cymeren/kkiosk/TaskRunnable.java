/*
 * Runnable adapter that calls execute on its TaskDelegate each time it runs.
 */
package com.cymeren.kkiosk;

public final class TaskRunnable implements Runnable {
    public final TaskDelegate task;

    public TaskRunnable(TaskDelegate task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.execute();
    }
}
