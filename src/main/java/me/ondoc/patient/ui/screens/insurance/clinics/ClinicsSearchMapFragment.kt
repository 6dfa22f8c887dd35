/*
 * Shows clinic search results on a full-screen map with logging and clustering turned on, driven
 * by a ClinicsPresenter built from the settings and session stores.
 */
package me.ondoc.patient.ui.screens.insurance.clinics

import auth.presenter.LogoutAware
import app.bootstrap.getSessionStore
import app.bootstrap.getSettingsStore
import clinics.search.results.ClinicInfoWindowAdapter
import clinics.search.results.ClinicsPresenter
import com.google.android.gms.maps.GoogleMap
import ui.clinics.map.BaseFullScreenMapFragment
import app.mvp.CaptchaView

class ClinicsSearchMapFragment : BaseFullScreenMapFragment<CaptchaView, ClinicsPresenter>(), LogoutAware {

    override val logEnabled: Boolean = true
    override val clusteringEnabled: Boolean = true

    override lateinit var presenter: ClinicsPresenter

    /**
     * The presenter is only created here, so the lateinit property must not be read before
     * initView runs.
     */
    override fun initView() {
        presenter = ClinicsPresenter(getSettingsStore(), getSessionStore())
    }

    override fun hideProgress2() {
    }

    override fun createInfoWindowAdapter(): GoogleMap.InfoWindowAdapter {
        // The adapter gets the same clustering flag the map uses.
        return ClinicInfoWindowAdapter(requireActivity(), clusteringEnabled)
    }

}
