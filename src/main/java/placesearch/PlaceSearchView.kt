/*
 * Screen contract for place search: the view runs the autocomplete request itself with the given
 * bounds and filter, and shows a chosen place's location.
 */
package placesearch

import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.libraries.places.compat.AutocompleteFilter
import app.mvp.PagedView
import app.search.filter.SelectionModeView
import me.ondoc.data.models.local.PlaceLocationModel
import me.ondoc.data.models.local.PlacePredictionModel

interface PlaceSearchView : PagedView<PlacePredictionModel>, SelectionModeView<PlacePredictionModel> {

    @Suppress("DEPRECATION")
    fun searchPlaces(query: String, bounds: LatLngBounds, autocompleteFilter: AutocompleteFilter?)

    fun showPlaceLocation(placeLocationModel: PlaceLocationModel)

}
