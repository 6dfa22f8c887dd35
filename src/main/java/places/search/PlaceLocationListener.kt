/*
 * Callback that receives a chosen place location model.
 */
package places.search

import me.ondoc.data.models.local.PlaceLocationModel

interface PlaceLocationListener {
    fun onPlaceSelected(location: PlaceLocationModel)
}
