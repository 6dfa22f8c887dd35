/*
 * Builds the MiniDoctorViewModel view from a DoctorPreview plus a specialization supplied by the
 * caller, assigning every field once in the init block. The full and short display names are
 * derived from surname, name and patronymic. Appointment availability is fixed at false, and
 * status starts as null.
 */
package me.ondoc.patient.data.models.vm

import doctors.DoctorPreview
import me.ondoc.data.models.HumanGender

class MiniDoctorViewModelImpl(
    model: DoctorPreview,
    specialization: String,
) : MiniDoctorViewModel {

    override val id: Long
    override val avatarUrl: String?
    override val name: String?
    override val surname: String?
    override val patronymic: String?
    override val fullName: String
    override val fullNameShort: String
    override val specialization: String
    override val specializations: List<String>
    override val isAppointmentAvailable: Boolean = false
    override val sex: HumanGender?
    override var status: String? = null

    init {
        this.specialization = specialization
        this.id = model.getId()

        this.avatarUrl = model.getPhoto()?.getUrl()
        this.name = model.getName()
        this.surname = model.getSurname()
        this.patronymic = model.getPatronymic()
        // The patronymic is added only when it is non-empty, e.g. "Smith Anna" or "Smith Anna
        // Lee".
        this.fullName = if (patronymic.isNullOrEmpty())
            this.surname + " " + this.name
        else
            this.surname + " " + this.name + " " + this.patronymic
        // Initials are built from the first letters of name and patronymic, e.g. Smith, Anna, Lee
        // gives "Smith A.L.", and with no patronymic gives "Smith A.".
        this.fullNameShort =
            model.getSurname() + " " + getShortName(model.getName()) + getShortName(model.getPatronymic())

        // The list always holds exactly the one specialization passed in.
        this.specializations = listOf(specialization)
        this.sex = model.getGender()
    }

    /**
     * Returns the first character followed by a dot, or an empty string for a null or empty name.
     */
    private fun getShortName(name: String?) =
        if (name.isNullOrEmpty()) "" else "${name[0]}."
}
