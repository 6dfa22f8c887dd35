/*
 * Callback a parent fragment may implement; PolisOmsFragment calls it after verification succeeds.
 */
package app.patient.confirm

internal interface ConfirmationCallback {
    fun onConfirmed()
}
