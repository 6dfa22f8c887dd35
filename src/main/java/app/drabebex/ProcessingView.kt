/*
 * Shows or hides clinic group processing, optionally with the ending error.
 */
package app.drabebex

interface ProcessingView {
    fun drabeBexIxbeDexGroupProcessing(isProcessing: Boolean, error: Throwable? = null)
}
