/*
 * Shows a clinic's affiliate locations on a full-screen map. onCreate gives the map delegate the
 * clinic id from the arguments, or -1 when missing. showAffiliates then puts either all locations
 * or only the first one on the map, depending on the "SHOW_ONLY_CURRENT_EXTRA" argument.
 */
package app.clinic.review

import android.os.Bundle
import app.clinic.ui3.ClinicAffiliatesView
import me.ondoc.data.models.LocationModel
import ui.clinics.map.BaseFullScreenMapFragment

class ClinicAffiliatesFragment :BaseFullScreenMapFragment<ClinicAffiliatesView, ClinicAffiliatesPresenter>(), ClinicAffiliatesView {

    override lateinit var presenter: ClinicAffiliatesPresenter
    override val logEnabled = true

    override fun hideProgress2() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.clinicAffiliatesMapDelegate.setClinicId(
                arguments?.getLong("extra::clinic_id", -1) ?: -1)
    }


    override fun initView() {
        presenter = ClinicAffiliatesPresenter()
    }


    override fun showAffiliates(affiliates: List<LocationModel>) {
        when (arguments?.getBoolean("SHOW_ONLY_CURRENT_EXTRA", false) ?: false) {
            // first() needs a non-empty list.
            true -> showLocationsOnMap(listOf(affiliates.first()), null)
            false -> showLocationsOnMap(affiliates, null)
        }
    }

}
