/*
 * Progress callback for sharing resets; the error defaults to null when there is none.
 */
package doctor2

interface SharingProgressView {

    fun onResetSharingProgress(isInProgress: Boolean, error: Throwable? = null)
}
