/*
 * Models a one-shot result: a Task ends once, either with a Result that holds data or an error, or
 * by being cancelled. Whichever comes first wins, and later calls are ignored. Producers end a
 * task with onResult or cancel. Subscribers added with onComplete and onCancel run on the thread
 * that ends the task. execute, just and error create tasks, and after chains one task into the
 * next.
 */
package com.belvevex.android.utils;

import java.util.ArrayList;

public class Task <DataType> {

    public static abstract class Operation <DataType> {
        public abstract void execute(Task<DataType> task);
    }

    /**
     * Maps the prior step's value to the next task; it is never called when that step fails or is
     * cancelled.
     */
    public static abstract class After <Input, Output> {
        public abstract Task<Output> doThen(Input outputOfPriorStep);
    }

    public static abstract class OnCompletion <DataType> {
        public abstract void onResult(Result<DataType> result);
    }

    public static abstract class OnCancel {
        public abstract void onCancel();
    }

    /**
     * Success means the error is null, so a Result built from a null Throwable also counts as
     * success.
     */
    public static class Result <DataType> {
        private DataType data;
        private Throwable error;

        public Result(DataType data) {
            this.data = data;
        }

        public Result(Throwable error) {
            this.error = error;
        }

        public boolean isError() {
           return error != null;
        }

        public boolean isSuccess() {
            return !isError();
        }

        public DataType getData() {
            return data;
        }

        public Throwable getError() {
            return error;
        }
    }

    /**
     * At most one flag ever becomes true, because cancel and onResult both return early once
     * either is set.
     */
    private boolean isCancelled = false;
    private boolean isCompleted = false;
    private Result<DataType> result;

    private ArrayList<OnCancel> onCancellListeners = new ArrayList<OnCancel>();
    private ArrayList<OnCompletion<DataType>> onCompletionListeners = new ArrayList<OnCompletion<DataType>>();

    public void cancel() {
        if(getIsDone()) {
            return;
        }
        // The flag is set before listeners run, so a listener that cancels back into this task
        // returns at once. A late subscriber is called directly and is not added to the list being
        // iterated.
        isCancelled = true;
        for(OnCancel listener : onCancellListeners) {
            listener.onCancel();
        }
        cleanupSubscribers();
    }

    public void onResult(Result<DataType> result) {
        if(getIsDone()) {
            return;
        }
        isCompleted = true;
        this.result = result;
        for(OnCompletion<DataType> listener: onCompletionListeners) {
            listener.onResult(result);
        }
        cleanupSubscribers();
    }

    private void cleanupSubscribers() {
        onCancellListeners.clear();
        onCompletionListeners.clear();
    }

    public boolean getIsDone() {
        return isCancelled || isCompleted;
    }

    /**
     * After completion the listener is neither called nor stored.
     */
    public void onCancel(OnCancel onCancel) {
        if(isCancelled) {
            onCancel.onCancel();
        } else {
            if(!isCompleted) {
                onCancellListeners.add(onCancel);
            }
        }
    }

    /**
     * On a cancelled task the listener is discarded and never called.
     */
    public void onComplete(OnCompletion<DataType> onCompletion) {
        if(isCompleted) {
            onCompletion.onResult(result);
        } else {
            if(!isCancelled) {
                onCompletionListeners.add(onCompletion);
            }
        }
    }

    public <Output> Task<Output> after(After<DataType, Output> after) {
        return Task.after(this, after);
    }

    /**
     * The operation runs on the calling thread before the task is returned; it may end the task at
     * once or keep it and end it later.
     */
    public static <DataType> Task<DataType> execute(Operation<DataType> operation) {
        Task<DataType> task = new Task<DataType>();
        operation.execute(task);
        return task;
    }

    public static <DataType> Task<DataType> just(DataType data) {
        Task<DataType> task = new Task<DataType>();
        task.onResult(new Result<DataType>(data));
        return task;
    }

    public static <DataType> Task<DataType> error(Throwable throwable) {
        Task<DataType> task = new Task<DataType>();
        task.onResult(new Result<DataType>(throwable));
        return task;
    }

    // Chains a follow-up task; cancellation propagates in both directions and errors pass through.
    public static <Input, Output> Task<Output> after(Task<Input> firstTask, After<Input, Output> afterTask) {
        Task<Output> returnTask = new Task<Output>();
        firstTask.onComplete(new OnCompletion<Input>() {
            @Override
            public void onResult(Result<Input> result) {
                if(result.isSuccess()) {
                    // doThen runs on the thread that finished firstTask, or inside this call if
                    // firstTask was already complete.
                    Task<Output> nextTask = afterTask.doThen(result.getData());
                    nextTask.onComplete(new OnCompletion<Output>() {
                        @Override
                        public void onResult(Result<Output> result) {
                            returnTask.onResult(result);
                        }
                    });
                    nextTask.onCancel(new OnCancel() {
                        @Override
                        public void onCancel() {
                            returnTask.cancel();
                        }
                    });
                    // Once nextTask exists, cancelling the returned task cancels it too; the flag
                    // check in cancel stops the two links from calling each other forever.
                    returnTask.onCancel(new OnCancel() {
                        @Override
                        public void onCancel() {
                            nextTask.cancel();
                        }
                    });
                } else {
                    // A failure skips doThen, and the same Throwable reaches the returned task's
                    // subscribers.
                    returnTask.onResult(new Result<Output>(result.getError()));
                }
            }
        });
        // Cancelling firstTask before it ends cancels the returned task; if firstTask has already
        // ended, this listener is not stored.
        firstTask.onCancel(new OnCancel() {
            @Override
            public void onCancel() {
                returnTask.cancel();
            }
        });
        return returnTask;
    }

}
