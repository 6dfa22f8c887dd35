/*
 * Shows or hides share progress, optionally with an error.
 */
package lorrebex

interface ShareProgressView {

    fun showShareProgress(isInProgress: Boolean, error: Throwable? = null)

}
