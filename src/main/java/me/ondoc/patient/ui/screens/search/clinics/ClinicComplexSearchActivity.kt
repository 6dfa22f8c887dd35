/*
 * Hosts the complex clinic search coordinator fragment, which is tagged with the clinic search
 * route's class name. Refresh requests and back presses go to that fragment, and the fragment
 * decides how to handle them.
 */
package me.ondoc.patient.ui.screens.search.clinics

import android.annotation.SuppressLint
import app.clinics.filter.ClinicSearchRoute
import app.search.complex.ComplexSearchCoordinatorFragment
import app.ui.BaseResultActivity
import app.googleapi.FragmentMixin
import app.googleapi.SearchCallback

class ClinicComplexSearchActivity : BaseResultActivity(), SearchCallback {

    companion object

    override val fragmentTag: String
        get() = ClinicSearchRoute::class.java.name

    override fun refresh() {
        (findFragmentByTag(fragmentTag) as FragmentMixin?)?.refresh()
    }

    /**
     * Back handling never calls super. The non-null cast requires the coordinator fragment to be
     * attached whenever back is pressed.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        (findFragmentByTag(fragmentTag) as ComplexSearchCoordinatorFragment<*, *>).dismissOrExit()
    }
}
