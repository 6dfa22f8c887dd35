package search

import app.mvp.Loadable
import app.widgets.TypedItem
import me.ondoc.data.models.filters.SearchFilterModel
import java.util.HashMap

/**
 * View is contravariant in Filter, so a view that accepts a more general filter model can serve
 * this presenter.
 */
interface SearchFilterContract<View : SearchFilterView<in Filter>, Filter : SearchFilterModel>
    : Loadable<TypedItem, View> {

    /**
     * Apply filters taking Filter [diff] to update current state of filter
     */
    fun applyFilterDiff(diff: HashMap<String, Any>)

    /**
     * Apply coordinates [coords] to search.
     */
    fun setCoordinates(coords: Pair<Double, Double>)

    fun setOnlyMy(isOnlyMy: Boolean)

    /**
     * Reset filters to initial state.
     */
    fun resetFilters()

    /**
     * Open filters screen;
     */
    fun openFilters()

}
