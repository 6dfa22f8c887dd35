/*
 * Turns a specialization group name into a drawable id in two sizes, big and small. Each size has
 * its own name-to-icon table and a getter that falls back to a generic "other docs" icon when the
 * name is missing. Names are matched exactly as given, with no trimming or case folding, so a name
 * must appear character for character as it does in the table. Many names share one icon: for
 * example, the dentist variants, "stomatology" and "dentist_surgeon" all use the dentist drawable.
 * Both tables list the same names in the same order, and each name maps to the same icon family in
 * both sizes.
 */
package app.coldstart

import app.res.DrawableIds

/**
 * Maps specialization group names to quick filter icons, falling back to a generic icon.
 */
object SpecializationIconMapper {

    /**
     * Keys are group names in both the "-ist" form (such as "urologist") and the field form (such
     * as "urology"), and both point at the same drawable. An exception is "ophthalmology", which
     * uses the doc_ophthalmologist drawable, while "ophthalmologist" uses the ophthalmologist one.
     * If a key appeared twice in hashMapOf, the later pair would win. Any name added here should
     * also be added to smallIcons, otherwise the small view falls back to the generic icon for it.
     */
    val bigIcons = hashMapOf(
            "dentist" to DrawableIds.ic_quick_filter_dentist_big,
            "dentist_therapist" to DrawableIds.ic_quick_filter_dentist_big,
            "dentist_orthodontist" to DrawableIds.ic_quick_filter_dentist_big,
            "dentist_orthopedist" to DrawableIds.ic_quick_filter_dentist_big,
            "endocrinologist" to DrawableIds.ic_quick_filter_endocrinologist_big,
            "gynecologist" to DrawableIds.ic_quick_filter_gynecologist_big,
            "gastroenterologist" to DrawableIds.ic_quick_filter_gastroenterologist_big,
            "therapist" to DrawableIds.ic_quick_filter_therapist_big,
            "dermatologist" to DrawableIds.ic_quick_filter_dermatologist_big,
            "urologist" to DrawableIds.ic_quick_filter_urologist_big,
            "orthopedist" to DrawableIds.ic_quick_filter_orthopedist_big,
            "otolaryngologist" to DrawableIds.ic_quick_filter_otolaryngologist_big,
            "ophthalmologist" to DrawableIds.ic_quick_filter_ophthalmologist_big,
            "neurologist" to DrawableIds.ic_quick_filter_neurologist_big,
            "ultrasound" to DrawableIds.ic_quick_filter_ultrasound_diagnosis_big,
            "pediatrist" to DrawableIds.ic_quick_filter_pediatrics_big,
            "cardiologist" to DrawableIds.ic_quick_filter_cardiologist_big,
            "children_dentist" to DrawableIds.ic_quick_filter_children_dentist_big,
            "dentist_surgeon" to DrawableIds.ic_quick_filter_dentist_big,
            "cosmetologist" to DrawableIds.ic_quick_filter_beautician_big,
            "manual_therapist" to DrawableIds.ic_quick_filter_chiropractor_big,
            "masseur" to DrawableIds.ic_quick_filter_masseur_big,
            "obstetrician_gynecologist" to DrawableIds.ic_quick_filter_gynecologist_big,
            "surgeon" to DrawableIds.ic_quick_filter_surgeon_big,
            "nutritionist" to DrawableIds.ic_quick_filter_gastroenterologist_big,
            "oncologist_mammologist" to DrawableIds.ic_quick_filter_gynecologist_big,
            "oncologist_gynecologist" to DrawableIds.ic_quick_filter_gynecologist_big,
            "oncologist_surgeon" to DrawableIds.ic_quick_filter_surgeon_big,
            "computer_tomography" to DrawableIds.ic_quick_filter_ultrasound_diagnosis_big,
            "mri" to DrawableIds.ic_quick_filter_ultrasound_diagnosis_big,
            "traumatologist" to DrawableIds.ic_quick_filter_emergency_room_big,
            "gastroenterology" to DrawableIds.ic_quick_filter_gastroenterologist_big,
            "therapy" to DrawableIds.ic_quick_filter_therapist_big,
            "pediatry" to DrawableIds.ic_quick_filter_pediatrics_big,
            "stomatology" to DrawableIds.ic_quick_filter_dentist_big,
            "children_stomatology" to DrawableIds.ic_quick_filter_children_dentist_big,
            "dermatology" to DrawableIds.ic_quick_filter_dermatologist_big,
            "gynecology" to DrawableIds.ic_quick_filter_gynecologist_big,
            "urology" to DrawableIds.ic_quick_filter_urologist_big,
            "otolaryngology" to DrawableIds.ic_quick_filter_otolaryngologist_big,
            "ophthalmology" to DrawableIds.ic_quick_filter_doc_ophthalmologist_big,
            "neurology" to DrawableIds.ic_quick_filter_neurologist_big,
            "implantology" to DrawableIds.ic_quick_filter_implantologist_big,
            "cosmetology" to DrawableIds.ic_quick_filter_beautician_big,
            "manual_therapy" to DrawableIds.ic_quick_filter_chiropractor_big,
            "massage" to DrawableIds.ic_quick_filter_masseur_big,
            "cardiology" to DrawableIds.ic_quick_filter_cardiologist_big,
            "dietetics" to DrawableIds.ic_quick_filter_gastroenterologist_big,
            "family" to DrawableIds.ic_quick_filter_family_medicine_big,
            "radiation_diagnostics" to DrawableIds.ic_quick_filter_beam_diagnostics_big,
            "surgery" to DrawableIds.ic_quick_filter_surgeon_big,
            "traumatology" to DrawableIds.ic_quick_filter_emergency_room_big,
            "oncology_mammology" to DrawableIds.ic_quick_filter_gynecologist_big,
            "oncology_gynecology" to DrawableIds.ic_quick_filter_gynecologist_big,
            "oncology_surgery" to DrawableIds.ic_quick_filter_surgeon_big,
            "endoscopy" to DrawableIds.ic_quick_filter_gastroenterologist_big
    )

    /**
     * A plain map lookup that returns null for an absent name. The getters turn that null into the
     * fallback icon, so a caller never sees null.
     */
    private fun Map<String, Int>.lookup(specializationGroupName: String): Int? = this[specializationGroupName]

    /**
     * For example, "mri" gives the ultrasound-diagnosis big drawable, "traumatology" gives the
     * emergency-room one, and a name missing from the table, such as "allergist", gives
     * ic_quick_filter_other_docs_big. "MRI" in capitals also falls back, because matching is
     * case-sensitive.
     */
    fun getBigIcon(specializationGroupName: String): Int = bigIcons.lookup(specializationGroupName)
            ?: DrawableIds.ic_quick_filter_other_docs_big

    /**
     * This mirrors bigIcons name for name, but with the _small drawables. When a name is added to
     * or remapped in one table, the other should change the same way so that the big and small
     * views agree.
     */
    val smallIcons = hashMapOf(
            "dentist" to DrawableIds.ic_quick_filter_dentist_small,
            "dentist_therapist" to DrawableIds.ic_quick_filter_dentist_small,
            "dentist_orthodontist" to DrawableIds.ic_quick_filter_dentist_small,
            "dentist_orthopedist" to DrawableIds.ic_quick_filter_dentist_small,
            "endocrinologist" to DrawableIds.ic_quick_filter_endocrinologist_small,
            "gynecologist" to DrawableIds.ic_quick_filter_gynecologist_small,
            "gastroenterologist" to DrawableIds.ic_quick_filter_gastroenterologist_small,
            "therapist" to DrawableIds.ic_quick_filter_therapist_small,
            "dermatologist" to DrawableIds.ic_quick_filter_dermatologist_small,
            "urologist" to DrawableIds.ic_quick_filter_urologist_small,
            "orthopedist" to DrawableIds.ic_quick_filter_orthopedist_small,
            "otolaryngologist" to DrawableIds.ic_quick_filter_otolaryngologist_small,
            "ophthalmologist" to DrawableIds.ic_quick_filter_ophthalmologist_small,
            "neurologist" to DrawableIds.ic_quick_filter_neurologist_small,
            "ultrasound" to DrawableIds.ic_quick_filter_ultrasound_diagnosis_small,
            "pediatrist" to DrawableIds.ic_quick_filter_pediatrics_small,
            "cardiologist" to DrawableIds.ic_quick_filter_cardiologist_small,
            "children_dentist" to DrawableIds.ic_quick_filter_children_dentist_small,
            "dentist_surgeon" to DrawableIds.ic_quick_filter_dentist_small,
            "cosmetologist" to DrawableIds.ic_quick_filter_beautician_small,
            "manual_therapist" to DrawableIds.ic_quick_filter_chiropractor_small,
            "masseur" to DrawableIds.ic_quick_filter_masseur_small,
            "obstetrician_gynecologist" to DrawableIds.ic_quick_filter_gynecologist_small,
            "surgeon" to DrawableIds.ic_quick_filter_surgeon_small,
            "nutritionist" to DrawableIds.ic_quick_filter_gastroenterologist_small,
            "oncologist_mammologist" to DrawableIds.ic_quick_filter_gynecologist_small,
            "oncologist_gynecologist" to DrawableIds.ic_quick_filter_gynecologist_small,
            "oncologist_surgeon" to DrawableIds.ic_quick_filter_surgeon_small,
            "computer_tomography" to DrawableIds.ic_quick_filter_ultrasound_diagnosis_small,
            "mri" to DrawableIds.ic_quick_filter_ultrasound_diagnosis_small,
            "traumatologist" to DrawableIds.ic_quick_filter_emergency_room_small,
            "gastroenterology" to DrawableIds.ic_quick_filter_gastroenterologist_small,
            "therapy" to DrawableIds.ic_quick_filter_therapist_small,
            "pediatry" to DrawableIds.ic_quick_filter_pediatrics_small,
            "stomatology" to DrawableIds.ic_quick_filter_dentist_small,
            "children_stomatology" to DrawableIds.ic_quick_filter_children_dentist_small,
            "dermatology" to DrawableIds.ic_quick_filter_dermatologist_small,
            "gynecology" to DrawableIds.ic_quick_filter_gynecologist_small,
            "urology" to DrawableIds.ic_quick_filter_urologist_small,
            "otolaryngology" to DrawableIds.ic_quick_filter_otolaryngologist_small,
            "ophthalmology" to DrawableIds.ic_quick_filter_doc_ophthalmologist_small,
            "neurology" to DrawableIds.ic_quick_filter_neurologist_small,
            "implantology" to DrawableIds.ic_quick_filter_implantologist_small,
            "cosmetology" to DrawableIds.ic_quick_filter_beautician_small,
            "manual_therapy" to DrawableIds.ic_quick_filter_chiropractor_small,
            "massage" to DrawableIds.ic_quick_filter_masseur_small,
            "cardiology" to DrawableIds.ic_quick_filter_cardiologist_small,
            "dietetics" to DrawableIds.ic_quick_filter_gastroenterologist_small,
            "family" to DrawableIds.ic_quick_filter_family_medicine_small,
            "radiation_diagnostics" to DrawableIds.ic_quick_filter_beam_diagnostics_small,
            "surgery" to DrawableIds.ic_quick_filter_surgeon_small,
            "traumatology" to DrawableIds.ic_quick_filter_emergency_room_small,
            "oncology_mammology" to DrawableIds.ic_quick_filter_gynecologist_small,
            "oncology_gynecology" to DrawableIds.ic_quick_filter_gynecologist_small,
            "oncology_surgery" to DrawableIds.ic_quick_filter_surgeon_small,
            "endoscopy" to DrawableIds.ic_quick_filter_gastroenterologist_small
    )

    /**
     * This works like getBigIcon against the small table: for example, "massage" gives the masseur
     * small drawable, and any unknown name gives ic_quick_filter_other_docs_small.
     */
    fun getSmallIcon(specializationGroupName: String): Int = smallIcons.lookup(specializationGroupName)
            ?: DrawableIds.ic_quick_filter_other_docs_small

}
