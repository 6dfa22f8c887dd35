// Stands in for the Lokalise SDK's update error kinds (com.lokalise.sdk.ota, not served); without the
// update service no update fails, so no kind is ever reported.
package com.lokalise.sdk.ota;

public enum LokaliseOtaUpdateErrorType {
}
