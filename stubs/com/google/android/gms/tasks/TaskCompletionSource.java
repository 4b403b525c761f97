// Stand-in for Google Play services' TaskCompletionSource: completes its Task synchronously.
package com.google.android.gms.tasks;

/**
 * Both setters end in Task.complete; null exceptions throw first.
 */
public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.complete(result, null);
    }

    public void setException(Exception e) {
        if (e == null) {
            throw new NullPointerException("exception");
        }
        task.complete(null, e);
    }
}
