/*
 * Single-method listener that the empty-feed card's more-info button calls on tap.
 */
package app.feed2

interface MoreInfoCallbacks {

    fun onMoreInfo()
}
