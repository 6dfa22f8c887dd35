/*
 * Presenter that holds a clinic search filter delegate built from the given insurance-program
 * filter and mode, and adds no behaviour of its own.
 */
package app.clinics.filter

import app.mvp.DelegatingPresenter
import app.mvp.InsuranceProgramFilter
import clinic.search.ClinicSearchFilterDelegate
import clinic.search.ClinicsFilterView

class ClinicSearchFilterViewModel(citySearchMode: InsuranceProgramFilter,
                                  mode: ClinicSearchFilterDelegate.Mode): DelegatingPresenter<ClinicsFilterView>() {

    val clinicSearchFilterDelegate = ClinicSearchFilterDelegate<ClinicsFilterView>(citySearchMode, mode)

}
