/*
 * Prepares one program option and its consultation limits for a typed list row. The constructor
 * groups the option's specializations by consultation type, works out a total count and resolves
 * the option type. The text getters then need a Context to turn these into string and plural
 * resources.
 */
package me.ondoc.patient.data.models.vm

import android.content.Context
import app.widgets.TypedItem
import io.realm.RealmList
import me.ondoc.data.models.GalraRelOptionWithLimitModel
import me.ondoc.data.models.SpecializationModel
import resources.PluralRes
import resources.StringRes

class GalraRelLimitsAndOptionsViewModel(
    model: GalraRelOptionWithLimitModel
) : TypedItem {

    override val id: Long = model.id
    override val viewType: Int = 8805
    val consultations: List<GalraRelOptionsViewModel> = getConsultations(model)
    private val availableCount: Int? = model.availableCount
    /**
     * Must stay declared after availableCount. Initializers run in order, so an earlier position
     * would pass null and always give 0.
     */
    private val totalCount: Int = getTotalCount(availableCount, model)
    /**
     * A missing option type becomes an empty string, which fromType maps to its fallback.
     */
    private val optionType = SelroTixOptionTypes.fromType(model.programOption?.type.orEmpty())

    private fun getTotalCount(
        availableCount: Int?,
        model: GalraRelOptionWithLimitModel
    ) = availableCount?.plus(model.usedCount ?: 0) ?: 0

    fun getAvailableConsultationsText(context: Context): String {
        // A null availableCount means unlimited and yields only the unlimited string. Otherwise
        // the available string is followed by a plural picked by totalCount: 3 available of 5
        // shows 3, then the plural form for 5.
        return availableCount?.let {
            context.getString(StringRes.program_option_available, it) +
                    " " +
                    context.resources.getQuantityString(
                        PluralRes.consultations, totalCount, totalCount
                    )
        } ?: run {
            context.getString(StringRes.program_option_unlimited)
        }
    }

    fun getOptionDescription(context: Context) = optionType.getDescription(context)

    fun getOptionName(context: Context) = optionType.getNameType(context)

    /**
     * Entries come out in visit, video, chat order, skipping types whose list is null or empty.
     * Without a program option the result is an empty list.
     */
    private fun getConsultations(
        model: GalraRelOptionWithLimitModel
    ): List<GalraRelOptionsViewModel> {
        fun addSpecializations(
            list: ArrayList<GalraRelOptionsViewModel>,
            types: SelroTixConsultationTypes,
            specializations: RealmList<SpecializationModel>?,
        ) {
            if (specializations.isNullOrEmpty()) return
            list.add(GalraRelOptionsViewModel(types, specializations))
        }

        val list = ArrayList<GalraRelOptionsViewModel>()
        val programOption = model.programOption ?: return list

        addSpecializations(
            list, SelroTixConsultationTypes.VISIT, programOption.visitSpecializations
        )
        addSpecializations(
            list, SelroTixConsultationTypes.VIDEO, programOption.videoSpecializations
        )
        addSpecializations(
            list, SelroTixConsultationTypes.CHAT, programOption.chatSpecializations
        )

        return list
    }
}
