/*
 * Builds a Service whose traces come from Firebase Performance; each call to create returns a new
 * object.
 */
package app.core2

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import service.Service
import servicesettings.DefaultServiceSettings

internal object ServiceFactory {
    fun create(settings: DefaultServiceSettings): Service = object : Service {
        // startTrace returns a trace that is already running, so the caller only has to stop it.
        override fun newTrace(name: String): Trace = FirebasePerformance.startTrace(name)
    }
}
