package service

import com.google.firebase.perf.metrics.Trace

/**
 * The app's tracing service: each newTrace is already running and is stopped by its caller.
 */
interface Service {
    fun newTrace(name: String): Trace
}
