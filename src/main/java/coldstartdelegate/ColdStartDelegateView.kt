package coldstartdelegate

import me.ondoc.data.models.filters.SpecializationGroup

/** What the cold start delegate drives: the grid of groups and the search filter it sets. */
interface ColdStartDelegateView {
    fun showSpecializations(list: List<SpecializationGroup>)

    fun onFilterChanged(filterDiff: HashMap<String, Any>)

    fun onReset()
}
