/*
 * Buffers endpoint events and delivers them, in arrival order, to one listener on the shared
 * callback executor. Events are always queued first, and a drain task is submitted only when a
 * live listener exists. So events raised before a listener is set, or after it has been
 * garbage-collected, wait until setEndpointListener supplies a live one.
 */
package com.melbevex.sdk.internal.callbacks;

import com.melbevex.sdk.call.IEndpointListener;
import com.melbevex.sdk.internal.Logger;
import com.melbevex.sdk.internal.SharedData;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public class EndpointCallbackController {
    /**
     * Held weakly, so this controller does not keep the listener alive; it stays null until
     * setEndpointListener is first called.
     */
    private WeakReference<IEndpointListener> mEndpointListener;
    private ConcurrentLinkedQueue<Callback> mEndpointCallCallbackQueue = new ConcurrentLinkedQueue<>();
    private Executor mCallbackExecutor = SharedData.getCallbackExecutor();

    /**
     * Submits a task that polls callbacks until the queue empties or the listener disappears,
     * calling the matching listener method for each.
     */
    private void runEndpointCallbackQueue() {
        mCallbackExecutor.execute(() -> {
            while (!mEndpointCallCallbackQueue.isEmpty()) {
                // Re-read on every iteration because the weak reference can be cleared partway
                // through a drain.
                IEndpointListener endpointListener = mEndpointListener.get();

                // Pending callbacks stay queued until a listener is available again
                if (endpointListener == null) {
                    break;
                }

                // Polled only after the listener check, so a callback is not removed unless there
                // is a listener to receive it.
                Callback callback = mEndpointCallCallbackQueue.poll();

                // A callback whose type matches none of these checks is still removed from the
                // queue and delivered to nobody.
                if (callback instanceof OnRemoteVideoStreamAdded) {
                    Logger.i("Invoke onRemoteVideoStreamAdded");
                    OnRemoteVideoStreamAdded c = (OnRemoteVideoStreamAdded) callback;
                    endpointListener.onRemoteVideoStreamAdded(c.getEndpoint(), c.getVideoStream());
                }

                if (callback instanceof OnRemoteVideoStreamRemoved) {
                    Logger.i("Invoke onRemoteVideoStreamRemoved");
                    OnRemoteVideoStreamRemoved c = (OnRemoteVideoStreamRemoved) callback;
                    endpointListener.onRemoteVideoStreamRemoved(c.getEndpoint(), c.getVideoStream());
                }

                if (callback instanceof OnEndpointInfoUpdated) {
                    Logger.i("Invoke onEndpointInfoUpdated");
                    OnEndpointInfoUpdated c = (OnEndpointInfoUpdated) callback;
                    endpointListener.onEndpointInfoUpdated(c.getEndpoint());
                }

                if (callback instanceof OnEndpointRemoved) {
                    Logger.i("Invoke onEndpointRemoved");
                    OnEndpointRemoved c = (OnEndpointRemoved) callback;
                    endpointListener.onEndpointRemoved(c.getEndpoint());
                }

                if(callback instanceof OnVoiceActivityStarted){
                    Logger.i("Invoke OnVoiceActivityStarted");
                    OnVoiceActivityStarted c = (OnVoiceActivityStarted)callback;
                    endpointListener.onVoiceActivityStarted(c.getEndpoint());
                }

                if(callback instanceof OnVoiceActivityStopped){
                    Logger.i("Invoke OnVoiceActivityStopped");
                    OnVoiceActivityStopped c = (OnVoiceActivityStopped)callback;
                    endpointListener.onVoiceActivityStopped(c.getEndpoint());
                }
            }
        });
    }

    public void addEndpointCallbackToQueue(Callback callback){
        mEndpointCallCallbackQueue.add(callback);
        // The null check covers the case where no listener has ever been set.
        if (mEndpointListener != null && mEndpointListener.get() != null) {
            runEndpointCallbackQueue();
        }
    }

    /**
     * Passing null leaves delivery paused and keeps queued callbacks for a later listener.
     */
    public void setEndpointListener(IEndpointListener endpointListener) {
        mEndpointListener = new WeakReference<>(endpointListener);
        if (mEndpointListener.get() != null) {
            runEndpointCallbackQueue();
        }
    }
}
