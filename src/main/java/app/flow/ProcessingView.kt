/*
 * Single callback for switching a screen's processing indicator on or off.
 */
package app.flow

interface ProcessingView {
    fun setProcessing(isProcessing: Boolean)
}
