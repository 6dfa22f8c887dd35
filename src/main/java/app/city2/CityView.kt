/*
 * Screen callbacks the city presenter drives: loading toggles, the found city, which may be null,
 * with its coordinates, and errors.
 */
package app.city2

import app.mvp.CaptchaView
import com.google.android.gms.maps.model.LatLng
import me.ondoc.data.models.CityModel

interface CityView : CaptchaView {

    fun showLoading()

    fun showCity(city: CityModel?, coords: LatLng)

    fun hideLoading()

    fun showError(error: Throwable)
}
