/*
 * Loads an existing vaccination, if any, into one mutable LocalVaccinationModel. The screen's
 * setters change that model and echo each change back to the view. applyChanges sends the model as
 * a new or updated record. setMedicalDataId has to run before start, because start is what pushes
 * the loaded data to the view. The clinic and doctor names are kept beside the model, which holds
 * only their ids. A chosen intake position links setIntakeDate to updateIntakeDate.
 */
package vaccination

import analytics.Analytics
import app.datetime.formatDotDateTime
import app.garnezo.presenter.MedicalDataIdReceiver
import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.TaggedPresenter2
import app.mvp.subscribeTo
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import delegates.VaccinationEditView
import io.realm.Realm
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.VaccinationModel
import me.ondoc.data.models.local.LocalFileModel
import me.ondoc.data.models.local.LocalVaccinationModel
import me.ondoc.data.models.local.LocalVaccineIntakeModel
import java.util.Date

/**
 * Holds the vaccination being added or edited: loads the stored record for an id, takes the
 * screen's edits, and saves it (add for a new record, update otherwise).
 */
class VaccinationAddEditDelegate<View : VaccinationEditView>(
    private val usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, Unit>(processor), MedicalDataIdReceiver, TaggedPresenter2<View> {

    /** -1 means a new record. */
    private var medicalDataId = -1L
    /**
     * The copy that applyChanges sends: load replaces it whole, and the setters below change it in
     * place.
     */
    private var vaccination = LocalVaccinationModel()
    /**
     * Kept for display only, because the model stores just clinicId and doctorId.
     */
    private var clinicName: String? = null
    private var doctorName: Triple<String?, String?, String?>? = null

    /** Intake whose date picker is open. */
    private var pickedIntakePosition = -1

    override fun setMedicalDataId(medicalDataId: Long) {
        this.medicalDataId = medicalDataId
        // A new record reads nothing, so whatever model is already held stays in place.
        if (medicalDataId == -1L) return
        // An id with no stored record leaves the current model as it is.
        Realm.getDefaultInstance().use { realm ->
            VaccinationModel.findById(realm, medicalDataId)?.let { load(it) }
        }
    }

    private fun load(model: VaccinationModel) {
        vaccination = LocalVaccinationModel(
            name = model.name,
            intakes = model.intakes.orEmpty().mapTo(arrayListOf()) {
                // Each stored intake becomes a new local intake built from its title, serial
                // number and time.
                LocalVaccineIntakeModel(it.title, it.serialNumber, it.intakeTime)
            },
            intakesMultiplicity = model.intakesMultiplicity,
            madeAt = model.creationTime,
            clinicId = model.clinic?.id,
            doctorId = model.doctor?.id,
            files = model.files.orEmpty().mapTo(arrayListOf()) { LocalFileModel(it) },
        )
        clinicName = model.clinic?.name
        // The order is name, surname, patronymic, which is the argument order showAll passes to
        // setDoctorName.
        doctorName = model.doctor?.let { Triple(it.name, it.surname, it.patronymic) }
    }

    override fun start() {
        super.start()
        // Runs after super.start so the view receives whatever setMedicalDataId loaded before it.
        showAll()
    }

    private fun showAll() {
        view?.apply {
            setVaccinationName(vaccination.name)
            setVaccinationDate(readableDate())
            setIntakesMultiplicity(vaccination.intakesMultiplicity)
            // A null name clears the field rather than showing an empty clinic.
            if (clinicName != null) setClinicName(clinicName) else clearClinic()
            doctorName?.let { setDoctorName(it.first, it.second, it.third) } ?: clearDoctor()
            setIntakes(vaccination.intakes)
            onFilesSet(vaccination.files)
        }
    }

    /**
     * Null when no date is set; otherwise madeAt is read as epoch milliseconds and formatted with
     * formatDotDateTime.
     */
    private fun readableDate(): String? = vaccination.madeAt?.let { Date(it).formatDotDateTime() }

    fun setVaccinationName(name: String) {
        // Not echoed to the view, because the text comes from the view itself.
        vaccination.name = name
    }

    fun setIntakesMultiplicity(value: String) {
        vaccination.intakesMultiplicity = value
    }

    fun selectIntakeDate() {
        // The picker opens at the current madeAt, or with null if none is set.
        view?.showDatePicker(vaccination.madeAt)
    }

    fun setVaccinationDate(time: Long) {
        vaccination.madeAt = time
        view?.setVaccinationDate(readableDate())
    }

    /** Pair of clinic id and name. */
    fun setClinic(clinic: Pair<Long, String>) {
        vaccination.clinicId = clinic.first
        clinicName = clinic.second
        view?.setClinicName(clinicName)
    }

    fun clearClinic() {
        vaccination.clinicId = null
        clinicName = null
        view?.clearClinic()
    }

    /** Pair of doctor id and (name, surname, patronymic). */
    fun setDoctor(doctor: Pair<Long, Triple<String, String, String?>>) {
        vaccination.doctorId = doctor.first
        doctorName = doctor.second
        view?.setDoctorName(doctor.second.first, doctor.second.second, doctor.second.third)
    }

    fun clearDoctor() {
        vaccination.doctorId = null
        doctorName = null
        view?.clearDoctor()
    }

    fun addIntake() {
        vaccination.intakes.add(LocalVaccineIntakeModel())
        view?.setIntakes(vaccination.intakes)
    }

    fun removeIntakeAt(position: Int) {
        // Positions outside the list are ignored; for example, removeIntakeAt(3) does nothing when
        // there are 3 intakes.
        if (position !in vaccination.intakes.indices) return
        vaccination.intakes.removeAt(position)
        view?.setIntakes(vaccination.intakes)
    }

    /** Opens the date picker for the intake at position; updateIntakeDate then stores the pick. */
    fun setIntakeDate(position: Int, time: Long?) {
        // Remembered because the picked date reaches updateIntakeDate without a position.
        pickedIntakePosition = position
        view?.showIntakeDatePicker(time)
    }

    fun updateIntakeDate(time: Long) {
        // If no picker was opened (-1) or that intake has since been removed, the date is dropped,
        // but the list is still sent again.
        vaccination.intakes.getOrNull(pickedIntakePosition)?.intakeTime = time
        view?.setIntakes(vaccination.intakes)
    }

    /** An uploaded file is attached once, at the top of the list. */
    fun addDocument(file: FileModel) {
        val localFile = LocalFileModel(file)
        // Skips files with id -1 and files already in the list, compared by LocalFileModel
        // equality.
        if (localFile.id == -1L || vaccination.files.contains(localFile)) return
        vaccination.files.add(0, localFile)
        view?.onFilesSet(vaccination.files)
    }

    fun removeFile(fileId: Long) {
        // The view is updated only when at least one file was actually removed.
        if (vaccination.files.removeAll { it.id == fileId }) view?.onFilesSet(vaccination.files)
    }

    fun selectFile(fileId: Long) {
        val ids = vaccination.files.map { it.id }.toLongArray()
        // With no files, no viewer opens; fileId is passed as the one to show first.
        if (ids.isNotEmpty()) view?.openImageViewer(ids, fileId)
    }

    fun applyChanges() {
        view?.onSaveProgress(true)
        // -1 adds a new record; any other id updates that record.
        val request = if (medicalDataId == -1L) {
            Analytics.logEvent("Note create", mapOf("note type" to "\u041f\u0440\u0438\u0432\u0438\u0432\u043a\u0438"))
            usecases.addVaccination(vaccination)
        } else {
            Analytics.logEvent("Note edit", mapOf("note type" to "\u041f\u0440\u0438\u0432\u0438\u0432\u043a\u0438"))
            usecases.updateVaccination(medicalDataId, vaccination)
        }
        // This presenter receives the request's onNext, showError and onComplete, and the
        // subscription is kept with its disposables.
        addDisposable(subscribeTo(request, this))
    }

    /**
     * The Unit result carries nothing; the end of a save is signalled by onComplete.
     */
    override fun onNext(result: Unit) {}

    override fun showError(error: Throwable) {
        // The error is passed so the view can report it while hiding the progress.
        view?.onSaveProgress(false, error)
    }

    override fun onComplete() {
        super.onComplete()
        // Progress ending with no error is how the view learns that the save succeeded.
        view?.onSaveProgress(false)
    }
}
