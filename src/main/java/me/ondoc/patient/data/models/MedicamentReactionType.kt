/*
 * Lists the reactions a patient can record for a medicament, each with an icon, a label and a hex
 * color string. It also parses the server's type string into one of them, falling back to UNKNOWN.
 */
package me.ondoc.patient.data.models

import app.res.DrawableIds
import wu.StringRes
import java.util.Locale

@Suppress("HasPlatformType")
enum class MedicamentReactionType(
    val iconRes: Int,
    val typeLabel: Int,
    val color: String
) {
    SUCCESS(
        iconRes = DrawableIds.ic_react_like,
        typeLabel = StringRes.medicine_medicament_reaction_type_success,
        color = "#21D374"
    ),
    SIDE_EFFECT(
        iconRes = DrawableIds.ic_react_dislike,
        typeLabel = StringRes.medicine_medicament_reaction_type_side_effect,
        color = "#FF9533"
    ),
    NO_EFFECT(
        iconRes = DrawableIds.ic_rect_no_reaction,
        typeLabel = StringRes.medicine_medicament_reaction_type_no_effect,
        color = "#9B9B9B"
    ),
    UNKNOWN(
        iconRes = DrawableIds.ic_react_not_specified,
        typeLabel = StringRes.medicine_medicament_reaction_type_unknown,
        color = "#F5F5F5"
    ),
    CONTRAINDICATIONS(
        iconRes = DrawableIds.ic_react_contraindication,
        typeLabel = StringRes.medicine_medicament_reaction_type_contraindications,
        color = "#F4420B"
    );

    fun toType(): String = this.name.lowercase(Locale.ROOT)

    companion object {
        // Built in declaration order, so each index here equals the enum ordinal used by
        // values()[it] below.
        private val listTypes = values().map { type -> type.toType() }
        private val defaultValue = UNKNOWN

        // indexOf gives -1 for null or an unknown string, which lies outside the indices and
        // yields UNKNOWN; "side_effect" gives 1 and so SIDE_EFFECT.
        fun fromServerSideType(type: String?): MedicamentReactionType = listTypes.indexOf(type).let {
            return@let if (it in listTypes.indices) values()[it] else defaultValue
        }
    }
}
