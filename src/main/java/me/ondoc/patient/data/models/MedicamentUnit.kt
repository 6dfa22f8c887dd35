/*
 * Lists dose units, each pairing its server string with a label resource. Server strings are
 * parsed with MG as the fallback, and getNames returns the labels in declaration order.
 */
package me.ondoc.patient.data.models

import android.content.Context
import wu.StringRes

enum class MedicamentUnit(
    val unitName: String, val unitLabel: Int
) {
    PILL("pill", StringRes.intake_unit_short_pill),
    MG("mg", StringRes.medicament_unit_mg),
    MKG("mkg", StringRes.medicament_unit_mkg),
    GM("gm", StringRes.medicament_unit_gm),
    DROP("drop", StringRes.medicament_unit_drop),
    ML("ml", StringRes.medicament_unit_ml),
    TEASPOON("teaspoon", StringRes.medicament_unit_teaspoon),
    TABLESPOON("tablespoon", StringRes.medicament_unit_tablespoon),
    PRICK("prick", StringRes.medicament_unit_prick),
    INJECTION("injection", StringRes.medicament_unit_injection),
    UNIT("unit", StringRes.medicament_unit_unit),
    PIECE("piece", StringRes.medicament_unit_piece),
    TUBE("tube", StringRes.medicament_unit_tube),
    INTERNATIONAL_UNIT("international_unit", StringRes.medicament_unit_international_unit),
    MEQ("meq", StringRes.medicament_unit_meq),
    PKG("pkg", StringRes.medicament_unit_pkg),
    BOTTLE("bottle", StringRes.intake_unit_bottle),
    PACKET("packet", StringRes.intake_unit_packet),
    MILLION_UNITS("million_units", StringRes.intake_unit_million_units),
    AMPOULE("ampoule", StringRes.intake_unit_ampoule),
    DRAGEE("dragee", StringRes.intake_unit_dragee);

    companion object {
        private val listUnits = values().map { type -> type.unitName }
        /**
         * The fallback is MG, not the first entry PILL, so a null or unknown unit reads as
         * milligrams.
         */
        val defaultValue = MG

        /**
         * Looks the string up among the unitName values, whose order matches values(): "ml" sits
         * at index 5 and gives ML, and because the lookup is exact, "ML" falls back to MG.
         */
        fun fromServerSideType(type: String?): MedicamentUnit = listUnits.indexOf(type).let {
            return@let if (it in listUnits.indices) values()[it] else defaultValue
        }

        fun getNames(context: Context): List<String> = values().map { unit -> context.getString(unit.unitLabel) }
    }
}
