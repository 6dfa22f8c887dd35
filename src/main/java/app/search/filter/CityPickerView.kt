/*
 * Selection-mode view that also shows or hides a city picker and receives city changes and
 * clearing.
 */
package app.search.filter

interface CityPickerView<Item> : SelectionModeView<Item> {
    fun setCityPickerVisible(isShow: Boolean)
    fun onCityChanged(city: Pair<Long, String>)
    fun onCityCleared()
}
