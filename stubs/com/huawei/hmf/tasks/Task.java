// Stand-in for Huawei Mobile Services' task: a task with an outcome calls the matching listener at
// once; a pending one never calls either.
package com.huawei.hmf.tasks;

import java.util.Queue;

public class Task<T> {
    private final boolean complete;
    private final T result;
    private final Exception exception;

    private Task(boolean complete, T result, Exception exception) {
        this.complete = complete;
        this.result = result;
        this.exception = exception;
    }

    public static <T> Task<T> succeeded(T result) {
        return new Task<>(true, result, null);
    }

    public static <T> Task<T> failed(Exception exception) {
        return new Task<>(true, null, exception);
    }

    /** The next answer a test set, in the order set; with none set, a task that never answers. */
    public static <T> Task<T> next(Queue<Task<T>> answers) {
        Task<T> task = answers.poll();
        return task != null ? task : new Task<T>(false, null, null);
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
        if (complete && exception == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (complete && exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }
}
