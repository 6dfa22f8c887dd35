/*
 * Single-method listener that a placeholder card's action button calls when tapped.
 */
package app.feed2

interface AddFavoriteCallbacks {

    fun onAddToFavorite()
}
