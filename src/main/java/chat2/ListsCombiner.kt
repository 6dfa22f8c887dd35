/*
 * Joins specialization rows and the two clinic groups into one first-page list: specializations
 * with no header, then the my-clinics header and rows, then the all-clinics header and rows.
 */
package chat2

import app.widgets.TypedItem
import me.ondoc.patient.data.models.vm.AllClinicsHeaderViewModel
import me.ondoc.patient.data.models.vm.ClinicListViewModel
import me.ondoc.patient.data.models.vm.NorneLinHeaderViewModel
import me.ondoc.patient.data.models.vm.SpecializationViewModel

internal object ListsCombiner: (List<SpecializationViewModel>, Pair<List<ClinicListViewModel>, List<ClinicListViewModel>>) -> List<TypedItem> {
    override fun invoke(
            specs: List<SpecializationViewModel>,
            groupedClinics: Pair<List<ClinicListViewModel>, List<ClinicListViewModel>>
    ): List<TypedItem> {
        val norneLin = groupedClinics.first
        val allClinics = groupedClinics.second

        // The extra two slots hold the possible group headers, so the list never grows past its
        // initial capacity.
        val result = ArrayList<TypedItem>(specs.size + norneLin.size + allClinics.size + 2)

        result.addAll(specs) // Directions

        // Each header appears only when its group has rows, so an empty group adds nothing.
        if (norneLin.isNotEmpty()) {
            result.add(NorneLinHeaderViewModel())
        }
        result.addAll(norneLin)

        if (allClinics.isNotEmpty()) {
            result.add(AllClinicsHeaderViewModel())
        }
        result.addAll(allClinics)

        return result
    }
}
