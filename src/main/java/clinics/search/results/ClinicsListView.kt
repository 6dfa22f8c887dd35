/*
 * Screen contract for clinic search results: it shows clinics with an optional map focus and
 * applies a clinics filter paired with an insurance-program search mode.
 */
package clinics.search.results

import app.mvp.InsuranceProgramFilter
import me.ondoc.data.models.filters.ClinicsFilterModel
import me.ondoc.patient.data.models.vm.ClinicLocationViewModel
import search.SearchFilterView

interface ClinicsListView : SearchFilterView<ClinicsFilterModel> {

    fun showClinics(clinics: List<ClinicLocationViewModel>, mapFocusOn: MapFocusOn?)

    fun applyFilter(filter: ClinicsFilterModel, citySearchMode: InsuranceProgramFilter.ClinicsWithSpecificInsuranceProgramOnly)
}
