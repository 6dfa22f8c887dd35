package delegates

import app.mvp.CaptchaView
import me.ondoc.data.models.local.LocalFileModel
import me.ondoc.data.models.local.LocalVaccineIntakeModel

/** The vaccination edit screen as VaccinationAddEditDelegate fills it. */
interface VaccinationEditView : CaptchaView {
    fun setVaccinationName(vaccinationName: String?)
    fun setVaccinationDate(vaccinationReadableDate: String?)
    fun setIntakesMultiplicity(value: String?)
    fun setClinicName(clinicName: String?)
    fun clearClinic()
    fun setDoctorName(name: String?, surname: String?, patronymic: String?)
    fun clearDoctor()
    fun setIntakes(intakes: ArrayList<LocalVaccineIntakeModel>)
    fun onFilesSet(files: List<LocalFileModel>?)

    /** Picker for the vaccination date, opened on time (millis) or on now when null. */
    fun showDatePicker(time: Long?)

    /** Picker for one intake's date, opened on date (millis) or on now when null. */
    fun showIntakeDatePicker(date: Long?)
    fun openImageViewer(ids: LongArray, selectedId: Long)

    /** Save progress; an error comes only with isInProgress false. */
    fun onSaveProgress(isInProgress: Boolean, error: Throwable? = null)
}
