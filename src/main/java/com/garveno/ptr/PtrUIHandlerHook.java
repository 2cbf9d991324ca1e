/*
 * A hook that runs once until reset and then relays a completion callback.
 */
package com.garveno.ptr;

public abstract class PtrUIHandlerHook implements Runnable {

    // 0: not run yet, 1: running, 2: callback done
    private byte state = 0;
    private Runnable callback;

    public void finish() {
        finishWithCallback(null);
    }

    /**
     * In state 0 it moves to 1 and calls run, in state 1 it only records the callback, and in
     * state 2 it runs the callback again at once; a null argument keeps the earlier callback.
     */
    public void finishWithCallback(Runnable finishCallback) {
        if (finishCallback != null) {
            this.callback = finishCallback;
        }
        switch (state) {
            case 0:
                state = 1;
                run();
                break;
            case 2:
                runCallback();
                break;
        }
    }

    public void reset() {
        state = 0;
    }

    public void setCallback(Runnable callback) {
        this.callback = callback;
    }

    public void runCallback() {
        if (this.callback != null) {
            this.callback.run();
        }
        state = 2;
    }
}
