package com.belvevex.android.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Performs operations on background thread.
 */
public class BackgroundExecutor {

    // region Inner classes

    /**
     * Represents task to perform on a background thread.
     *
     * @param <Result> Result type.
     */
    public interface Task<Result> {

        /**
         * Performs task on a background thread.
         *
         * @return Operation result.
         * @throws Throwable If fails.
         */
        Result perform() throws Throwable;
    }

    /**
     * Represents optional callback to notify about operation completion. This callback is always called on a main thread.
     *
     * @param <Result> Result type.
     */
    public interface Completion<Result> {

        /**
         * Performs completion callback.
         *
         * @param result Operation result.
         * @param error  Operation error, if any. This argument must be checked for nullability.
         */
        void perform(Result result, Throwable error);
    }

    // endregion

    // region Fields

    private static BackgroundExecutor instance = new BackgroundExecutor();

    /**
     * Fixed pool of ten threads; further tasks wait in the pool's queue until a thread frees up.
     */
    private final ExecutorService executor;

    private final Handler handler;

    // endregion

    // region BackgroundExecutor

    /**
     * Accesses singleton instance.
     */
    public static BackgroundExecutor get() {
        return instance;
    }

    /**
     * Schedules task to perform on a background thread.
     *
     * @param task Background task.
     * @param <T>  Result type.
     */
    public <T> void execute(final Task<T> task) {
        execute(task, null);
    }

    /**
     * Schedules task to perform on a background thread.
     *
     * @param task       Background task.
     * @param completion Completion callback.
     * @param <T>        Result type.
     */
    public <T> void execute(final Task<T> task, final Completion<T> completion) {
        final Handler handler = this.handler;
        executor.execute(new Runnable() {

            @Override
            public void run() {

                // Perform block on a background thread
                T result = null;
                Throwable error = null;
                // Catching Throwable keeps a failing task from escaping the worker and hands the
                // failure to the completion instead; with no completion it is dropped.
                try {
                    result = task.perform();
                } catch (Throwable e) {
                    error = e;
                }

                // Perform completion on a main thread
                if (completion != null) {
                    // Copies into final locals because the posted Runnable can only capture final
                    // variables; result stays null when the task threw.
                    final T innerResult = result;
                    final Throwable innerError = error;
                    // Posting to the main looper runs the completion on the UI thread after the
                    // task, in posting order.
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            completion.perform(innerResult, innerError);
                        }
                    });
                }
            }
        });
    }

    // endregion

    // region Lifecycle

    public BackgroundExecutor() {
        // The constructor is public, so each new instance starts its own ten-thread pool beside
        // the singleton's.
        int THREAD_POOL_SIZE = 10;

        executor = Executors.newFixedThreadPool(THREAD_POOL_SIZE);
        handler = new Handler(Looper.getMainLooper());
    }

    // endregion
}
