/*
 * Finds the city nearest to given coordinates and shows it, keeping the last result and
 * coordinates across state saves. onGetCity records the coordinates and subscribes to the
 * nearest-city stream. onNext stores each emitted city, and onComplete hides loading and shows the
 * stored city with those coordinates. getState and restoreState carry both values, with the city
 * saved as a triple of id, name and subways count and rebuilt into a CityModel on restore.
 */
package app.city2

import app.location2.LocationDefaults
import app.mvp.BaseSingleObservableRxPresenter
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import chat2.findNearestCity
import com.google.android.gms.maps.model.LatLng
import me.ondoc.data.models.CityModel
import me.ondoc.data.models.toTriple

class CityPresenter2<View : CityView>(
    private val usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, CityModel>(processor), CityPicker<View> {

    var city: CityModel? = null
        private set

    /**
     * Starts at the default location, so showCity has coordinates even before any lookup has run.
     */
    var coords: LatLng = LocationDefaults.getDefaultLatLng()
        private set

    private val cityStateKey: String = "CITY_MODEL_OUT_STATE"
    private val coordsStateKey: String = "COORDS_OUT_STATE"

    override fun showError(error: Throwable) {
        view?.showError(error)
    }

    override fun subscribe2() {
        view?.showLoading()

        // Passes the stored observableId back to the base class, with this presenter as the
        // receiver of results.
        resubscribe(observableId, this)
    }

    override fun onNext(result: CityModel) {
        city = result
    }

    override fun getState(): HashMap<String, Any?> {
        return super.getState().also {
            it[cityStateKey] = city?.toTriple()
            it[coordsStateKey] = coords
        }
    }

    override fun getTag(): String {
        return CityPicker.CityPickerTag.tagFor(this)
    }

    override fun onComplete() {
        super.onComplete()

        view?.hideLoading()

        view?.showCity(city, coords)
    }

    override fun onGetCity(latitude: Double, longitude: Double) {
        view?.showLoading()

        coords = LatLng(latitude, longitude)

        // The subscription id is kept so that subscribe2 can hand it to resubscribe later.
        observableId = subscribeTo(usecases.findNearestCity(latitude, longitude), this)
    }

    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)

        if (state != null) {
            val savedCity = state[cityStateKey] as Triple<Long, String, Int>?

            this.city = savedCity?.let {
                CityModel().apply {
                    id = it.first
                    name = it.second
                    subwaysCount = it.third
                }
            }

            // getState always writes this key, so a state it produced carries a LatLng here.
            this.coords = state[coordsStateKey] as LatLng
        }
    }
}
