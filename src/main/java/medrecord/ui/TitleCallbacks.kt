/*
 * Receives a title choice's outcome: selection by id, error, or close request.
 */
package medrecord.ui

interface TitleCallbacks {

    fun onError(error: Throwable)

    fun onTitleSelected(id: Long, title: String)

    fun onCloseRequested()
}
