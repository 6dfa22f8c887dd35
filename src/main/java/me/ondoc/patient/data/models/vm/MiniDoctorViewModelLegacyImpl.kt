/*
 * Builds the MiniDoctorViewModel view from a legacy DoctorModel, reading every value once in init.
 * Unlike the preview-based variant, it takes the specializations, appointment availability and
 * status from the model itself. It also replaces a missing name or surname with an empty string
 * before building the display names.
 */
package me.ondoc.patient.data.models.vm

import me.ondoc.data.models.DoctorModel
import me.ondoc.data.models.HumanGender
import me.ondoc.patient.data.models.getThumbUri
import me.ondoc.patient.data.models.thumbUri

class MiniDoctorViewModelLegacyImpl(model: DoctorModel) : MiniDoctorViewModel {

    override val id: Long
    override val avatarUrl: String?
    override val name: String
    override val surname: String
    override val patronymic: String?
    override val fullName: String
    override val fullNameShort: String
    override val specialization: String?
    override val specializations: List<String>?
    override val isAppointmentAvailable: Boolean
    override val sex: HumanGender?
    override var status: String?

    init {
        id = model.getId()
        // Uses the photo's thumbnail URI rather than a full URL; with no photo the avatar is null.
        avatarUrl = model.getPhoto()?.run { this.thumbUri }
        name = model.getName() ?: ""
        surname = model.getSurname() ?: ""
        patronymic = model.getPatronymic()
        // Because name and surname were defaulted to "", this yields e.g. "Smith Anna", or "Smith
        // Anna Lee" when a patronymic exists.
        fullName = if (patronymic.isNullOrEmpty())
            "$surname $name"
        else
            "$surname $name $patronymic"
        fullNameShort = "${model.getSurname() ?: ""} ${getShortName(model.getName())}${getShortName(
            model.getPatronymic()
        )}"
        // Takes the name of the first specialization only; it is null when the list is null or
        // empty.
        specialization = model.getSpecializations()?.firstOrNull()?.getName()
        // Stays null when the model has no specialization list, rather than becoming an empty
        // list.
        specializations = model.getSpecializations()?.map { it.getName() }
        // A null flag from the model is treated as not available.
        isAppointmentAvailable = model.isAppointmentAvailable() ?: false
        sex = model.getGender()
        status = model.getStatus()
    }

    private fun getShortName(name: String?) =
        if (name.isNullOrEmpty()) "" else "${name[0]}."
}
