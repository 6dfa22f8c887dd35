package app.clinics.filter

import app.mvp.DelegatingPresenter
import app.mvp.InsuranceProgramFilter
import clinic.search.ClinicSearchFilterDelegate

/**
 * Holds no logic; both constructor arguments go straight to the filter delegate.
 */
class ClinicSearchFilterViewModel(citySearchMode: InsuranceProgramFilter,
                                  mode: ClinicSearchFilterDelegate.Mode): DelegatingPresenter<Any>() {

    val clinicSearchFilterDelegate = ClinicSearchFilterDelegate<Any>(citySearchMode, mode)

}
