/*
 * Declares the actions a filter screen sends to its presenter: location updates, the only-my flag,
 * search queries and filter clicks.
 */
package app.search.filter

import app.mvp.Loadable
import app.widgets.TypedItem
import me.ondoc.data.models.filters.FilterNewModel

interface SearchFilterView<View : FilterView<in Filter>, Filter : FilterNewModel> : Loadable<TypedItem, View> {

    fun onLocationUpdated(coords: Pair<Double, Double>)

    fun setOnlyMy(isOnlyMy: Boolean)

    fun onSearch(query: String)

    fun onFilterClick()

}
