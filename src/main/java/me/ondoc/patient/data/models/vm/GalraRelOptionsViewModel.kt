/*
 * Pairs a consultation type with the names of its specializations for display.
 */
package me.ondoc.patient.data.models.vm

import io.realm.RealmList
import me.ondoc.data.models.SpecializationModel

class GalraRelOptionsViewModel(
    val consultationType: SelroTixConsultationTypes,
    specializations: RealmList<SpecializationModel>,
) {

    val specializations: List<String> = getSpecializations(specializations)

    private fun getSpecializations(specializations: RealmList<SpecializationModel>): List<String> {
        val convertedSpecs = ArrayList<SpecializationModel>()

        // Entries with an empty name are dropped, so the result may be shorter than the input or
        // empty.
        specializations.forEach { if (it.name.isNotEmpty()) convertedSpecs.add(it) }

        return convertedSpecs.map { it.name }
    }
}
