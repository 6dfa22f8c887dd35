package pg

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

/**
 * Starts named performance traces for the app's start-up steps; the caller stops each one.
 */
object PerfTracer {
    fun startTrace(name: String): Trace = FirebasePerformance.startTrace(name)
}
