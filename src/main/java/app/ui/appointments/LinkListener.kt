/*
 * Callback that a link row uses to report the id of the tapped link.
 */
package app.ui.appointments

interface LinkListener {

    fun onLinkSelected(linkId: Long)
}
