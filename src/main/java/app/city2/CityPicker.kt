/*
 * Declares the city-picking presenter contract, its coordinate lookup entry, and its tag taken
 * from the shared TaggedPresenter helper.
 */
package app.city2

import app.mvp.TaggedPresenter

interface CityPicker<View : CityView> : TaggedPresenter<View> {

    object CityPickerTag {

        @JvmStatic
        fun tagFor(picker: CityPicker<*>): String {
            return TaggedPresenter.TagHelper.getTag(picker)
        }
    }

    fun onGetCity(latitude: Double, longitude: Double)
}
