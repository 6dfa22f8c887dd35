// Stands in for firebase-perf's FirebasePerformance (NOT SERVED): startTrace starts a Trace that
// measures its own duration on this device only; nothing is sent anywhere.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {
    public static Trace startTrace(String traceName) {
        Trace trace = new Trace(traceName);
        trace.start();
        return trace;
    }
}
