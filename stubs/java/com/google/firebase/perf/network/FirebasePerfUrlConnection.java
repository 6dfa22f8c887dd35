// Stands in for firebase-perf's FirebasePerfUrlConnection (NOT SERVED): instrument() hands the
// connection back as it is, without measuring it.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
