/*
 * Keeps an editable draft of a PelneZa record in a LocalPelneZaModel. In edit mode it fills the
 * draft from the realm-stored PelneZaModel, pushes its fields to the view, and sends it to
 * PatientClinicsApi as a create or an update. The view's setters and add/remove methods change the
 * draft and redraw only the section they touch. saveNote chooses create while medicalDataId is
 * still -1 and update otherwise, after checkMadeAt passes. The draft survives restarts through
 * getState and restoreState under one key, and setMedicalDataId must come before viewIsReady for
 * the stored record to load.
 */
package pelneza

import app.bootstrap.AppInjector
import app.garnezo.presenter.MkbPresenter
import app.rx.SubscriptionManager
import app.socket2.CardFieldErrors
import chat2.PatientClinicsApi
import seldeza.ApiException2
import seldeza.DefaultErrorHolder
import io.realm.defaultRealmLazy
import analytics.Analytics
import me.ondoc.data.models.PelneZaModel
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.MedRecordType
import me.ondoc.data.models.MedicinePrescriptionModel
import me.ondoc.data.models.TreatmentPlanListModel
import me.ondoc.data.models.TreatmentPlanModel
import me.ondoc.data.models.local.LocalPelneZaModel
import me.ondoc.data.models.local.LocalFileModel
import me.ondoc.data.models.local.LocalGarneZoRecordModel
import me.ondoc.data.models.local.LocalMkbModel
import me.ondoc.data.models.local.LocalToothModel

class PelneZaAddEditPresenterImpl<View : PelneZaAddEditView>(
        private val usecases: PatientClinicsApi,
        processor: SubscriptionManager
) : MkbPresenter<View, Unit>(processor), PelneZaAddEditPresenter<View> {

    /**
     * Opened lazily on first use and closed in destroy; the findById lookups in viewIsReady and
     * the add* connection methods use it.
     */
    private val realm by defaultRealmLazy()

    /**
     * -1 means create mode; isEditMode, saveNote and viewIsReady all test against this value.
     */
    private var medicalDataId = -1L

    private val featuresConfig by lazy { AppInjector.getFeaturesConfig() }

    /**
     * The draft itself; restoreState replaces it as a whole, and getState puts this same instance
     * into the state map.
     */
    private var pelneZa = LocalPelneZaModel()

    /**
     * Ends the progress state and hands the throwable to the view in the same call.
     */
    override fun showError(error: Throwable) {
        view?.showProgress4(false, error)
    }

    /**
     * Shows progress and subscribes again to the request whose id observableId holds, as set by
     * createNote or updateNote.
     */
    override fun subscribe2() {
        view?.showProgress4(true)
        subscribe(observableId, this)
    }

    /**
     * Duplicates, by the model's equality, are skipped, so the view is redrawn only when the list
     * really changes.
     */
    private fun addConnection(connect: LocalGarneZoRecordModel) {
        if (connect !in pelneZa.connections) {
            pelneZa.connections.add(connect)
            updateConnections()
        }
    }

    /**
     * Sends the draft, selectedMkb and only the ids of the connections; the returned id is kept in
     * observableId so subscribe2 can attach again. The analytics event is logged as soon as the
     * request starts, not when it succeeds.
     */
    fun createNote() {
        if (!checkMadeAt()) return
        view?.showProgress4(true)
        observableId = usecases.createPelneZa(pelneZa, selectedMkb, pelneZa.connections.map(LocalGarneZoRecordModel::id)).subscribeSingle(this)
        val eventName = "Note create"
        Analytics.logEvent(eventName, mapOf("note type" to "Стоматология"))
    }

    /**
     * Files whose converted id is -1, or that are already present, are dropped; new ones go to
     * index 0, so the latest added is listed first.
     */
    fun addFile(file: FileModel) {
        val localFile = LocalFileModel(file)
        if (localFile.id == -1L) return
        if (localFile in pelneZa.files) return
        pelneZa.files.add(0, localFile)
        view?.showFiles(pelneZa.files)
    }

    /**
     * A null tooth is ignored; otherwise a tooth replaces an earlier one with the same number, and
     * its id is set to -1 before it is stored.
     */
    fun addTooth(tooth: LocalToothModel?) {
        tooth ?: return
        removeToothByNumber(tooth.number)
        tooth.id = -1
        pelneZa.teeth.add(tooth)
        view?.showTeeth(pelneZa.teeth.map { it.toToothModel() })
    }

    /**
     * Copies every field of the stored model into the draft. A null doctor or clinic clears those
     * fields, and a missing access object leaves canDelete true. Each list is reset to empty only
     * when the model's list is null or empty; otherwise the items are converted and appended, with
     * null connections and files skipped.
     */
    fun applyPelneZa(model: PelneZaModel) {
        model.doctor.let {
            pelneZa.doctorPatronymic = it?.patronymic
            pelneZa.doctorSurname = it?.surname
            pelneZa.doctorName = it?.name
            pelneZa.doctorId = it?.id
        }
        model.clinic.let {
            pelneZa.clinicName = it?.name
            pelneZa.clinicId = it?.id
        }
        pelneZa.complaints = model.complaints
        pelneZa.conclusion = model.conclusion
        pelneZa.diagnosis = model.diagnosis
        pelneZa.anamnesis = model.anamnesis
        pelneZa.madeAt = model.creationTime
        pelneZa.recommendations = model.recommendations
        model.access.let { pelneZa.canDelete = it?.isCanDelete ?: true }
        if(model.connections.isNullOrEmpty()) pelneZa.connections = arrayListOf()
        model.connections?.filterNotNull()?.forEach { pelneZa.connections.add(LocalGarneZoRecordModel(it)) }
        if(model.files.isNullOrEmpty()) pelneZa.files = arrayListOf()
        model.files?.filterNotNull()?.forEach { pelneZa.files.add(LocalFileModel(it)) }
        if(model.teeth.isNullOrEmpty()) pelneZa.teeth = arrayListOf()
        model.teeth?.forEach { pelneZa.teeth.add(LocalToothModel.from(it)) }
    }

    /**
     * Removes the first file with this id; an unknown id changes nothing and causes no redraw.
     */
    fun removeFile(file: Long) {
        pelneZa.files.find { local -> local.id == file }
                ?.let {
                    pelneZa.files.remove(it)
                    view?.showFiles(pelneZa.files)
                }
    }

    /**
     * Removes at most one tooth with this number and does not redraw; addTooth and removeTooth do
     * the redraw themselves.
     */
    fun removeToothByNumber(number: Long) {
        var index = -1
        for (tooth in pelneZa.teeth) {
            if (tooth.number == number) index = pelneZa.teeth.indexOf(tooth)
        }
        if (index != -1) {
            pelneZa.teeth.removeAt(index)
        }
    }

    /**
     * Works like createNote but targets medicalDataId; saveNote reaches it only after an id has
     * been set.
     */
    fun updateNote() {
        if (!checkMadeAt()) return
        view?.showProgress4(true)
        observableId = usecases.updatePelneZa(
                medicalDataId, pelneZa, selectedMkb,
                pelneZa.connections.map(LocalGarneZoRecordModel::id)
        ).subscribeSingle(this)
        val eventName = "Note edit"
        Analytics.logEvent(eventName, mapOf("note type" to "Стоматология"))
    }

    fun isEditMode() = medicalDataId != -1L

    /**
     * Clears the id and the name together, matching how setClinic sets them.
     */
    fun clearClinic() {
        pelneZa.clinicId = null
        pelneZa.clinicName = null
        view?.clearClinic()
    }

    fun clearDoctor() {
        pelneZa.doctorId = null
        pelneZa.doctorName = null
        pelneZa.doctorSurname = null
        pelneZa.doctorPatronymic = null
        view?.clearDoctor()
    }

    /**
     * Looks the record up in realm by id, and an id not found adds nothing; addTreatmentPlanList
     * and addTreatmentPlan follow the same pattern.
     */
    fun addMedicine(medicamentListId: Long) {
        MedicinePrescriptionModel.findById(realm, medicamentListId)?.let { addConnection(LocalGarneZoRecordModel(it)) }
    }

    fun addTreatmentPlanList(treatmentPlanListId: Long) {
        TreatmentPlanListModel.findById(realm, treatmentPlanListId)?.let { addConnection(LocalGarneZoRecordModel(it)) }
    }

    /**
     * Realm is closed before the parent tear-down runs, so the lookups that rely on it cannot run
     * after this.
     */
    override fun destroy() {
        realm.close()
        super.destroy()
    }

    fun addTreatmentPlan(treatmentPlanId: Long) {
        TreatmentPlanModel.findById(realm, treatmentPlanId)?.let { addConnection(LocalGarneZoRecordModel(it)) }
    }

    /** Opens the details of the connected record with this id; ids not among the connections are ignored. */
    fun openConnection(recordId: Long) {
        val connection = pelneZa.connections.find { it.id == recordId } ?: return
        // The connection's server-side type string is turned into a MedRecordType for the view.
        view?.onRecordClicked(connection.medicalDataId, connection.id, MedRecordType.fromServerSideType(connection.type))
    }

    /**
     * Redraws only when the model was actually in the list.
     */
    fun removeConnection(model: LocalGarneZoRecordModel) {
        if (model in pelneZa.connections) {
            pelneZa.connections.remove(model)
            updateConnections()
        }
    }


    /**
     * Splits the connections by server-side type into a treatment-plan list and a medicine list; a
     * connection of any other type appears in neither. Nothing happens while no view is attached.
     */
    private fun updateConnections() {
        view ?: return
        view?.showTreatmentPlanConnections(pelneZa.connections.filter { connection ->
            connection.type == MedRecordType.TREATMENT_PLAN.medRecordServerSideType
        })
        view?.showMedicineConnections(pelneZa.connections.filter { connection -> connection.type == MedRecordType.MEDICINE.medRecordServerSideType })
    }

    /**
     * Example: a fresh screen has medicalDataId -1, so saving creates; after setMedicalDataId(42),
     * the same call updates record 42.
     */
    fun saveNote() {
        if (medicalDataId == -1L) createNote() else updateNote()
    }

    // A checkup can't be saved without a date; the view gets a field error instead
    private fun checkMadeAt(): Boolean {
        // Both null and -1 count as an unset date. The field error built from DefaultErrorHolder
        // goes through showProgress4, which also ends the progress state.
        if (pelneZa.madeAt == null || pelneZa.madeAt == -1L) {
            view?.showProgress4(false, ApiException2(CardFieldErrors.fromErrorHolder(DefaultErrorHolder)))
            return false
        }
        return true
    }

    /**
     * Adds the draft to the parent's state map under DENTAL_CHECKUP_OUT_STATE, the key that
     * restoreState reads back.
     */
    override fun getState(): HashMap<String, Any?> {
        val map = super.getState()
        map[DENTAL_CHECKUP_OUT_STATE] = pelneZa
        return map
    }

    fun setAnamnesis(anamnesis: String?) {
        pelneZa.anamnesis = anamnesis
    }

    fun setClinic(clinic: Pair<Long, String>) {
        pelneZa.clinicId = clinic.first
        pelneZa.clinicName = clinic.second
        view?.showClinic(pelneZa.clinicName)
    }

    fun setComplaints(complaints: String?) {
        pelneZa.complaints = complaints
    }

    fun setConclusion(conclusion: String?) {
        pelneZa.conclusion = conclusion
    }

    fun setDiagnosis(diagnosis: String?) {
        pelneZa.diagnosis = diagnosis
    }

    /**
     * Takes (id, (name, surname, patronymic)); only the patronymic may be null.
     */
    fun setDoctor(doctor: Pair<Long, Triple<String, String, String?>>) {
        pelneZa.doctorId = doctor.first
        doctor.second.let {
            pelneZa.doctorName = it.first
            pelneZa.doctorSurname = it.second
            pelneZa.doctorPatronymic = it.third
        }
        view?.showDoctor(pelneZa.doctorName, pelneZa.doctorSurname, pelneZa.doctorPatronymic)
    }

    fun setRecommendations(recommendations: String?) {
        pelneZa.recommendations = recommendations
    }

    /**
     * Ends the progress state once a create, update or resubscribe completes; onNext ignores its
     * Unit result.
     */
    override fun onComplete() {
        super.onComplete()
        view?.showProgress4(false)
    }

    fun setMadeAt(date: Long) {
        this.pelneZa.madeAt = date
        view?.showMadeAt(pelneZa.madeAt)
    }

    /**
     * Calls the view's showDate, not showMadeAt, passing the current value, which may still be
     * null or -1.
     */
    fun showMadeAt() {
        view?.showDate(pelneZa.madeAt)
    }

    /**
     * Sends every file id along with the chosen one; with no files, the view is not asked at all.
     */
    fun showFileSelection(selectedId: Long) {
        val ids = pelneZa.files.map(LocalFileModel::id).toLongArray()
        if (ids.isEmpty()) return
        view?.showFileSelection(ids, selectedId)
    }

    override fun onNext(result: Unit) {
    }

    /**
     * A non-null state map replaces the draft with the one getState stored under
     * DENTAL_CHECKUP_OUT_STATE; a null map keeps the current draft.
     */
    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)
        state?.let {
            pelneZa = it[DENTAL_CHECKUP_OUT_STATE] as LocalPelneZaModel
        }
    }

    /**
     * Stops at the first stored tooth with this number; if none matches, it shows a new
     * LocalToothModel for that number without adding it to the draft.
     */
    fun showTooth(toothNumber: Long) {
        pelneZa.teeth.forEach { tooth ->
            if (tooth.number == toothNumber) {
                view?.showTooth(tooth)
                return
            }
        }
        view?.showTooth(LocalToothModel(toothNumber))
    }

    override fun setMedicalDataId(medicalDataId: Long) {
        this.medicalDataId = medicalDataId
    }

    /**
     * Null is ignored; otherwise the tooth is removed by number, not by identity, and the teeth
     * are redrawn.
     */
    fun removeTooth(tooth: LocalToothModel?) {
        tooth ?: return
        removeToothByNumber(tooth.number)
        view?.showTeeth(pelneZa.teeth.map { it.toToothModel() })
    }

    /**
     * On first start in edit mode, the draft and selectedMkb are loaded from realm; if the record
     * is missing, the method returns before anything is shown. On later starts, for example after
     * restoreState, the existing draft is only redrawn. The delete button is hidden when canDelete
     * is false.
     */
    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        if (isFirstStart && medicalDataId != -1L) {
            val model = PelneZaModel.findById(realm, medicalDataId) ?: return
            applyPelneZa(model)
            selectedMkb = LocalMkbModel(model.mkb)
        }
        val view = view ?: return
        view.showDoctor(pelneZa.doctorName, pelneZa.doctorSurname, pelneZa.doctorPatronymic)
        view.showClinic(pelneZa.clinicName)
        view.showMadeAt(pelneZa.madeAt)
        view.showComplaints(pelneZa.complaints)
        view.setMkbName(selectedMkb.mkbName)
        view.showDiagnosis(pelneZa.diagnosis)
        view.showAnamnesis(pelneZa.anamnesis)
        view.showConclusion(pelneZa.conclusion)
        view.showRecommendations(pelneZa.recommendations)
        view.showFiles(pelneZa.files)
        view.showTeeth(pelneZa.teeth.map { it.toToothModel() })
        view.setDorsaLioAvailable(featuresConfig.dorsaLio)
        view.setAddButtonEnabled(true)
        updateConnections()
        if(!pelneZa.canDelete) view.hideDeleteButton()
    }

    companion object {
        private const val DENTAL_CHECKUP_OUT_STATE = "DENTAL_CHECKUP_OUT_STATE"
    }
}
