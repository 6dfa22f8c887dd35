/*
 * Enumerates the three values that ApiException3's trigger field can take.
 */
package api.model

enum class ErrorSource2 {
    internal_sdk, mobile_backend, diehard;
}
