package me.ondoc.patient.ui.screens.insurance.search

import android.annotation.SuppressLint
import app.ui.BaseResultActivity
import app.search.complex.ComplexSearchCoordinatorFragment
import insurancesearch.InsuranceSearchClinicFragment
import app.googleapi.FragmentMixin
import app.googleapi.SearchCallback

class InsuranceSearchClinicActivity : BaseResultActivity(), SearchCallback {

    override val fragmentClassName: String
        get() {
            return InsuranceSearchClinicFragment::class.java.name
        }

    override fun hideGoogleApiProgress() {
        (findFragmentByTag(fragmentClassName) as FragmentMixin?)?.hideGoogleApiProgress()
    }

    /**
     * Back is handed entirely to dismissOrExit, so the super call is skipped on purpose. The cast
     * is non-null, so the fragment must be present under its class-name tag.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        (findFragmentByTag(fragmentClassName) as ComplexSearchCoordinatorFragment<*, *>).dismissOrExit()
    }

    companion object {

    }
}
