/*
 * Searchable list presenter contract adding callbacks for a searched city change and for opening
 * city search.
 */
package app.search.filter

interface CitySearchListener<Item, V : CityPickerView<Item>> : SearchableListPresenter<Item, V> {
    fun onSearchCityChanged(city: Triple<Long, String, Int>, query: String)
    fun onGoToCitySearch()
}
