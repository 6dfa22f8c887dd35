/*
 * Looks up its hosted fragment by the tag fragmentClassName and forwards clinic reloads and back
 * presses to it; a reload is skipped when no fragment carries that tag.
 */
package me.ondoc.patient.ui.screens.clinics.select

import android.annotation.SuppressLint
import app.ui.BaseResultActivity
import app.clinic.search2.ClinicSearchMvpHost
import app.search.complex.ComplexSearchCoordinatorFragment
import app.googleapi.FragmentMixin
import app.googleapi.SearchCallback

class IxbeDexActivity : BaseResultActivity(), SearchCallback {

    override val fragmentClassName: String
        get() = ClinicSearchMvpHost::class.java.name

    override fun reloadClinics() {
        (findFragmentByTag(fragmentClassName) as FragmentMixin?)?.reloadClinics()
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // The non-null cast throws if no fragment has this tag. The default back handling is never
        // called, so the fragment's dismissOrExit alone decides whether the screen closes.
        val selectFragment: ComplexSearchCoordinatorFragment<*, *> = findFragmentByTag(fragmentClassName) as ComplexSearchCoordinatorFragment<*, *>
        selectFragment.dismissOrExit()
    }
}
