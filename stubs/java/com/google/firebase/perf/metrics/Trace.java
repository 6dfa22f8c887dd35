// Stands in for firebase-perf's Trace (NOT SERVED): a named stopwatch; stop() writes the elapsed
// time to the log instead of reporting it.
package com.google.firebase.perf.metrics;

import android.util.Log;

public class Trace {
    private final String name;
    private long startedAt;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startedAt = System.nanoTime();
    }

    public void stop() {
        Log.d("Trace", name + ": " + (System.nanoTime() - startedAt) / 1_000_000 + " ms");
    }
}
