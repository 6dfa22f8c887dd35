package search

import app.mvp.BasePresenter
import me.ondoc.data.models.filters.SearchFilterModel
import me.ondoc.platform.config.SearchFilterConfig2

/**
 * The search filter screen's presenter: holds the filter being edited, shows only the sections
 * the config turns on, and takes the nearby, city and subway choices.
 */
abstract class RecommendationState<View : SearchFilterView2<Filter>, Config : SearchFilterConfig2, Filter : SearchFilterModel> :
    BasePresenter<View>() {

    abstract var filterModel: Filter

    abstract val filterConfig: Config

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        applyConfig(filterConfig)
        showFilter(filterModel)
    }

    /** Starts editing the filter the screen was opened with. */
    fun setFilter(filter: Filter) {
        filterModel = filter
        applyConfig(filterConfig)
        showFilter(filter)
    }

    open fun applyConfig(config: Config) {
        view?.setCityVisible(config.showCities)
        view?.setSubwaysVisible(config.showPatients)
        // Subways are offered only once a city is chosen.
        view?.setLoadingVisible(config.showSubways && filterModel.city.first > 0)
    }

    open fun showFilter(filter: Filter) {
        view?.showNearby(filter.isNearby)
        view?.showSpecializationName(filter.city.second)
        view?.showSubways(filter.subways.map { it.second })
    }

    /** Turning "nearby" on needs the location permission first (the view asks, then calls setNearbyEnabled). */
    fun toggleNearbyDoctors() {
        if (filterModel.isNearby) setNearbyEnabled(false) else view?.resetFilters()
    }

    fun setNearbyEnabled(enabled: Boolean) {
        filterModel.isNearby = enabled
        view?.showNearby(enabled)
    }

    fun onGoToCitySearch() {
        view?.showEmpty()
    }

    fun onGoToSubwaySearch() {
        view?.showCityAndSubways(filterModel.city.first, filterModel.subways)
    }

    /** A new city drops the subways chosen in the old one. */
    fun setCity(city: Triple<Long, String, Int>) {
        if (city.first != filterModel.city.first) filterModel.subways = arrayListOf()
        filterModel.city = city
        applyConfig(filterConfig)
        showFilter(filterModel)
    }

    fun setSubways(subways: List<Pair<Long, String>>) {
        filterModel.subways = ArrayList(subways)
        view?.showSubways(subways.map { it.second })
    }

    /** Hands the edited filter back to the screen that opened the filter. */
    fun applyFilter() {
        view?.returnFilterResult(filterModel)
    }

    fun clearFilter() {
        resetFilter()
    }

    abstract fun resetFilter()

    /** Runs after a reset, before the view is repainted: the sections follow the reset city. */
    protected open fun onFilterReset() {
        applyConfig(filterConfig)
    }

    abstract fun setChildrenAge(patientChildrenAge: Int?)

    abstract fun setWithAdults(withAdults: Boolean)
}
