/*
 * Forwards each public call to the v2_2 object given to the constructor, handing over the caller's
 * arguments and returning that object's result as is. The class keeps no state beyond that one
 * reference, so any rules about call order or threads are the wrapped object's.
 * AnalyticsEventListener declares nothing of its own and only narrows EventCallback for use with
 * addEventListener.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.ShowFirstParty;
import com.google.android.gms.internal.measurement.v2_2;

import measurement.EventCallback;

import java.util.List;
import java.util.Map;

@ShowFirstParty
@KeepForSdk
public class AnalyticsBridge {
    /**
     * Public, so callers can also reach the wrapped object directly instead of going through these
     * methods.
     */
    public final v2_2 measurement;

    public AnalyticsBridge(v2_2 v2) {
        this.measurement = v2;
    }

    @KeepForSdk
    public void logEvent(String str, String str2, Bundle bundle) {
        this.measurement.r(str, str2, bundle);
    }

    @KeepForSdk
    public List<Bundle> getConditionalUserProperties(String str, String str2) {
        return this.measurement.g(str, str2);
    }

    @KeepForSdk
    public int getMaxUserProperties(String str) {
        return this.measurement.a(str);
    }

    @KeepForSdk
    public Map<String, Object> getUserProperties(String str, String str2, boolean z) {
        return this.measurement.h(str, str2, z);
    }

    @KeepForSdk
    public void setConditionalUserProperty(String str, String str2, Bundle bundle) {
        this.measurement.z(str, str2, bundle);
    }

    @KeepForSdk
    @ShowFirstParty
    public void addEventListener(AnalyticsEventListener analyticsEventListener) {
        this.measurement.p(analyticsEventListener);
    }

    @KeepForSdk
    public void setDefaultEventParameters(Bundle bundle) {
        this.measurement.k(bundle);
    }

    @KeepForSdk
    public void setUserProperty(String str, String str2, Object obj) {
        // Unlike the other forwarding methods, this one adds an argument of its own: a fixed true
        // after the caller's three values.
        this.measurement.t(str, str2, obj, true);
    }

    public final void setDataCollectionEnabled(boolean z) {
        this.measurement.u(z);
    }

    @ShowFirstParty
    @KeepForSdk
    public interface AnalyticsEventListener extends EventCallback {
    }
}
