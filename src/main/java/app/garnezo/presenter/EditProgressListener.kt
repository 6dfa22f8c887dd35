/*
 * Reports the edit progress of medical data, with an optional error that defaults to null.
 */
package app.garnezo.presenter

interface EditProgressListener {

    fun onMedDataEditProgress(isInProgress: Boolean, error: Throwable? = null)
}
