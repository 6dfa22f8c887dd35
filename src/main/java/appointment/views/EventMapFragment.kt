/*
 * Full-screen map that shows one event location, read from the fragment arguments and drawn when
 * the location delegate reports it through showLocations.
 */
package appointment.views

import android.os.Bundle
import app.presenter.event.LocationView
import ui.clinics.map.BaseFullScreenMapFragment
import me.ondoc.data.models.LocationModel
import app.mvp.CaptchaView

class EventMapFragment : BaseFullScreenMapFragment<CaptchaView, EventMapPresenter>(), LocationView {

    override lateinit var presenter: EventMapPresenter

    override val logEnabled: Boolean = true

    /**
     * presenter is lateinit, so initView or a caller must set it before onCreate reads it.
     */
    override fun initView() {
        presenter = EventMapPresenter()
    }

    /**
     * Runs after the base onCreate. If arguments is null, latitude, longitude and address all
     * reach the delegate as null.
     */
    override fun onCreate(savedInstanceState: Bundle?) = super.onCreate(savedInstanceState).also {
        presenter.eventMapDelegate.setLocationFromCoords(arguments?.getDouble("extra::place_location_latitude"), arguments?.getDouble("extra::place_location_longitude"), arguments?.getString("extra::place_location_address"))
    }

    override fun hideProgress2() {
    }

    override fun showLocations(locations: List<LocationModel>) {
        showLocationsOnMap(locations, null)
    }
}
