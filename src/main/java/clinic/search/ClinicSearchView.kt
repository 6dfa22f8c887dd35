/*
 * Filterable clinic search view that can also open a clinic from its id, name, coordinates and
 * address.
 */
package clinic.search

import me.ondoc.data.models.filters.ClinicsFilterModel
import search.SearchFilterView

interface ClinicSearchView : SearchFilterView<ClinicsFilterModel> {

    fun openClinic(clinic: Pair<Long, String>, address: Triple<Double, Double, String>)
}
