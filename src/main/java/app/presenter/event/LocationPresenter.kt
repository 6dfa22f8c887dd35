/*
 * Holds at most one location built from coordinates and an address, and shows it to the view as a
 * one-item list whenever the view becomes ready.
 */
package app.presenter.event

import io.realm.Realm
import io.realm.f1_2
import me.ondoc.data.models.LocationModel
import app.mvp.BasePresenter

class LocationPresenter<View : LocationView> : BasePresenter<View>(), LocationContract<View> {

    private val realmLazy = f1_2.b()
    private val realm: Realm get() = realmLazy.value
    private var location: LocationModel? = null

    override fun destroy() {
        realm.close()
        super.destroy()
    }

    /**
     * All three values must be present. If any is null, the stored location is cleared.
     */
    fun setLocationFromCoords(latitude: Double?, longitude: Double?, address: String?) {
        val hasLocation = latitude != null &&
                longitude != null &&
                address != null

        location = if (hasLocation) {
            LocationModel().apply {
                this.address = address
                this.latitude = latitude!!
                this.longitude = longitude!!
            }
        } else {
            null
        }
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        // Nothing is shown when no complete location was set.
        location?.let { view?.showLocations(listOf(it)) }
    }
}
