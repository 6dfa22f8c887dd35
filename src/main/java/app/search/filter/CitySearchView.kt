/*
 * Declares the view the city search presenter drives: a city item list with selection mode.
 */
package app.search.filter

import app.mvp.ItemListView
import me.ondoc.data.wrappers.CityModelWrapper

interface CitySearchView : ItemListView<CityModelWrapper>, SelectionModeView<CityModelWrapper>
