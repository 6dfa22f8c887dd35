/*
 * Lists medicament forms, each pairing the string the server uses with a string resource for its
 * label. fromServerSideType parses a server string with PILLS as the fallback, and getNames gives
 * the localized labels in declaration order.
 */
package me.ondoc.patient.data.models

import android.content.Context
import wu.StringRes

enum class MedicamentType(
    val typeName: String,
    val typeLabel: Int
) {
    PILLS("pills", StringRes.medicament_type_pills),
    SUPPOSITORY("suppository", StringRes.medicament_type_suppository),
    AMPOULES("ampoules", StringRes.medicament_type_ampoules),
    PULVER("pulver", StringRes.medicament_type_pulver),
    SPRAY("spray", StringRes.medicament_type_spray),
    SALVE("salve", StringRes.medicament_type_salve),
    SYRUP("syrup", StringRes.medicament_type_syrup),
    DROPS("drops", StringRes.medicament_type_drops),
    INJECTIONS("injections", StringRes.medicament_type_injections),
    CAPSULES("capsules", StringRes.medicament_type_capsules),
    DRUG("drug", StringRes.medicament_type_drug),
    MEDICAMENT("medicament", StringRes.medicament_type_medicament),
    CREAM("cream", StringRes.medicament_type_cream),
    INHALER("inhaler", StringRes.medicament_type_inhaler),
    PATCH("patch", StringRes.medicament_type_patch),
    PELLETS("pellets", StringRes.medicament_type_pellets),
    SOLUTION("solution", StringRes.medicament_type_solution),
    SUSPENSION("suspension", StringRes.medicament_type_suspension),
    DRAGEE("dragee", StringRes.medicament_type_dragee);

    companion object {
        private val listTypes = values().map { type -> type.typeName }
        /**
         * Public, unlike the reaction fallback; it is what fromServerSideType returns for null or
         * unknown strings.
         */
        val defaultValue = PILLS

        /**
         * Matching is exact and case-sensitive: "drops" is at index 7 and gives DROPS, while
         * "Drops" gives -1 and so PILLS.
         */
        fun fromServerSideType(type: String?): MedicamentType = listTypes.indexOf(type).let {
            return@let if (it in listTypes.indices) values()[it] else defaultValue
        }

        /**
         * Label positions match the ordinals, so index i in this list names values()[i].
         */
        fun getNames(context: Context): List<String> = values().map { unit -> context.getString(unit.typeLabel) }
    }
}
