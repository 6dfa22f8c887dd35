/*
 * Adds a validation URL setter and a signature progress callback, whose error defaults to null.
 */
package app.garnezo.presenter

import app.mvp.LoadingView

interface DigitalSignatureView : LoadingView {
    fun setValidationUrl(url: String)
    fun showDigitalSignatureProgress(isInProgress: Boolean, error: Throwable? = null)
}
