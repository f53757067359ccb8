/*
 * Abstract hooks for running work on a disk-IO thread or the main thread.
 */
package task;

public abstract class TaskExecutor {
    public abstract void executeOnDiskIO(Runnable r);

    public abstract boolean isMainThread();

    public abstract void postToMainThread(Runnable r);
}
