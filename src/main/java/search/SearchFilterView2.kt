/*
 * Operations a search-filter screen offers: showing or hiding filter sections, the city, subways,
 * specialization and age, empty and loading states, and returning an edited filter. Because of "in
 * F", a view for a wider filter type can serve a narrower one.
 */
package search

import app.mvp.CaptchaView
import me.ondoc.data.models.filters.SearchFilterModel

interface SearchFilterView2<in F : SearchFilterModel> : CaptchaView {
  fun setFilterVisible(show: Boolean)

  fun returnFilterResult(filter: F)

  fun showNearby(isNearby: Boolean)

  fun showSubways(subways: List<String>)

  fun setSubwaysVisible(show: Boolean)

  fun showCityAndSubways(cityId: Long, subways: List<Pair<Long, String>>)

  fun setCityVisible(show: Boolean)

  fun showSpecializationName(name: String)

  fun showAgeFilter(withAdults: Boolean, age: Int?)

  fun showEmpty()

  fun resetFilters()

  fun setLoadingVisible(show: Boolean)
}
