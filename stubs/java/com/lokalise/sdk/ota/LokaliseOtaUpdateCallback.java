// Stands in for the Lokalise SDK's update callback (com.lokalise.sdk.ota, not served).
package com.lokalise.sdk.ota;

public interface LokaliseOtaUpdateCallback {
    void onUpdated(long oldBundleId, long newBundleId);

    void onUpdateNotNeeded();

    void onUpdateFailed(LokaliseOtaUpdateErrorType error);

    void onUpdateFailedNotEnoughSpace();
}
