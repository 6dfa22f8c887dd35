/*
 * Flattens a DoctorModel into a compact serializable doctor item, computing display names and
 * specialization text once in init. A missing name or surname becomes an empty string, while the
 * patronymic stays nullable so the name formats can leave it out. Only the moderation status
 * remains mutable.
 */
package me.ondoc.patient.data.models.vm

import java.io.Serializable
import me.ondoc.data.models.DoctorModel
import me.ondoc.data.models.ModerationStatusModel
import me.ondoc.patient.data.models.getThumbUri
import app.widgets.Identifiable

class MiniDoctorViewModel(
    model: DoctorModel
) : Identifiable, ModerationStatusModel, Serializable {

    override val id: Long

    val avatarUrl: String?

    val name: String

    val surname: String

    val patronymic: String?

    val fullName: String

    val fullNameShort: String

    val specialization: String?

    val specializations: List<String?>?

    val isConnectedToOndoc: Boolean

    val sex: Int?

    override var status: String?

    init {
        id = model.id
        avatarUrl = model.photo?.getThumbUri()
        name = model.name.orEmpty()
        surname  = model.surname.orEmpty()
        patronymic = model.patronymic
        // Surname comes first, and the patronymic is appended only when non-empty, so there is no
        // trailing space.
        fullName = if (patronymic.isNullOrEmpty()) {
            "$surname $name"
        } else {
            "$surname $name $patronymic"
        }
        // Surname followed by initials with no space between them, e.g. surname "Smith", name
        // "Anna", patronymic "Lee" give "Smith A.L."; an empty name part contributes nothing.
        fullNameShort  =  "${model.surname.orEmpty()} ${getShortName(model.name)}${getShortName(model.patronymic)}"
        // The first specialization becomes the primary one, while the list keeps every name, nulls
        // included.
        specialization = model.specializations?.firstOrNull()?.name
        specializations = model.specializations?.map { it.name }
        isConnectedToOndoc = model.isWorkWithUs == true
        sex = model.sex
        status = model.status
    }

    private fun getShortName(name: String?): String = if (!name.isNullOrEmpty()) "${name[0]}." else ""

}
