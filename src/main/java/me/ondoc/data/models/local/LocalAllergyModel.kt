package me.ondoc.data.models.local

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import me.ondoc.data.models.AllergyModel
import me.ondoc.data.models.AllergyRequestModel

/**
 * An allergy as its edit screen holds it: the allergen, how strong it is and its files. canDelete
 * comes from the record's access rights and is true for a new allergy.
 */
@Parcelize
class LocalAllergyModel(
    var allergen: String = "",
    var state: String = "",
    var files: ArrayList<LocalFileModel> = arrayListOf(),
    var canDelete: Boolean = true,
) : Parcelable {

    constructor(model: AllergyModel) : this(
        allergen = model.allergen.orEmpty(),
        state = model.state.orEmpty(),
        files = model.files.orEmpty().mapTo(arrayListOf()) { LocalFileModel(it) },
        canDelete = model.access?.isCanDelete ?: true,
    )

    fun toRequestModel() = AllergyRequestModel(
        allergen = allergen,
        state = state,
        files = files.map { it.id },
    )
}
