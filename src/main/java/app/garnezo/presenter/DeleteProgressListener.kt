/*
 * Reports the delete progress of medical data, with an optional error that defaults to null.
 */
package app.garnezo.presenter

interface DeleteProgressListener {

    fun onMedDataDeleteProgress(isInProgress: Boolean, error: Throwable? = null)
}
