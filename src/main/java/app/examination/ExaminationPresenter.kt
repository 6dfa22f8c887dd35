/*
 * Holds one editable examination, binds it to an ExaminationView, and saves it through
 * ExaminationRepository. On first start with a known id, viewIsReady loads the record and its
 * diagnosis code from Realm. Otherwise the model is blank or comes back from restoreState, and
 * start then pushes every field to the view. Setters change the in-memory model; only
 * saveExamination sends it, after validation. Progress stays on until onComplete or showError, and
 * destroy closes the Realm instance.
 */
package app.examination

import analytics.Analytics
import app.bootstrap.AppInjector
import app.garnezo.presenter.MkbPresenter
import app.rx.SubscriptionManager
import chat2.ExaminationRepository
import seldeza.ErrorWithLinks
import io.realm.Realm
import io.realm.f1_2.b
import me.ondoc.data.models.ExaminationModel
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.TreatmentPlanListModel
import me.ondoc.data.models.TreatmentPlanModel
import me.ondoc.data.models.local.LocalExaminationModel
import me.ondoc.data.models.local.LocalFileModel
import me.ondoc.data.models.local.LocalGarneZoRecordModel
import me.ondoc.data.models.local.LocalMkbModel

class ExaminationPresenter<View : ExaminationView>(
    private val usecases: ExaminationRepository,
    processor: SubscriptionManager
) : MkbPresenter<View, Unit>(processor), ExaminationContract<View> {

    /**
     * The saved state map holds the in-progress examination under this key, so edits survive
     * recreation.
     */
    private val stateKey2 = "EXAMINATION_OUT_STATE"

    private val realm: Realm by b()

    /**
     * A value of -1 marks a new examination. It makes saveExamination create rather than update,
     * and it stops viewIsReady from loading.
     */
    private var dataId = -1L

    /**
     * This is the working copy that setters change and that is sent on save, detached from Realm.
     */
    private var examination = LocalExaminationModel()

    private val featuresConfig by lazy { AppInjector.injectFeaturesConfig() }

    override fun setMedicalDataId(medicalDataId: Long) {
        dataId = medicalDataId
    }

    /**
     * Redraws the whole model each time the view starts, so loaded or restored edits reappear. For
     * example, a cleared doctor shows as null fields.
     */
    override fun start() {
        super.start()
        view?.apply {
            showExaminationName(examination.name)
            showClinic(examination.clinicName)
            showDoctor(examination.doctorName, examination.doctorSurname, examination.doctorPatronymic)
            showExaminationDate(examination.getReadableDate(AppInjector.appContext))
            showMedicalDirection(examination.medicalDirectionName)
            setMkbName(selectedMkb.mkbName)
            showDiagnosis(examination.diagnosis)
            showComplaints(examination.complaints)
            showCaseHistory(examination.caseHistory)
            showConclusion(examination.conclusion)
            showRecommendations(examination.recommendations)
            showLinks(examination.links)

            setDorsaLioEnabled(featuresConfig.dorsaLio)
            showConnections(examination.connections)
            showFiles(examination.files)

            // Records that cannot be deleted lose the delete action. The action is never re-shown
            // here.
            if (!examination.canDelete) {
                hideDeleteAction()
            }
        }
    }


    /**
     * Expects the state written by getState, with the model under stateKey2. A null state keeps
     * the current model.
     */
    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)
        if (state != null) examination = state[stateKey2] as LocalExaminationModel
    }

    override fun getState(): HashMap<String, Any?> {
        val state = super.getState()
        state[stateKey2] = examination
        return state
    }

    private fun showValidationError(type: String) = view?.showValidationError(type)

    /**
     * Errors with links get their own display. All other errors end progress and carry the error
     * to the view.
     */
    override fun showError(error: Throwable) {
        if (error is ErrorWithLinks) view?.showApiError(error)
        else view?.onExaminationProgress(false, error)
    }

    override fun onNext(result: Unit) {}

    override fun onComplete() {
        super.onComplete()
        view?.onExaminationProgress(false)
    }

    override fun subscribe() {
        view?.onExaminationProgress(true)
        subscribe(observableId, this)
    }

    /**
     * Loads only on the first start with an id set, so a restored model is not overwritten. If no
     * record has that id, the blank model is kept.
     */
    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        if (isFirstStart && dataId != -1L) {
            ExaminationModel.findById(realm, dataId)?.let {
                examination = LocalExaminationModel(it)
                selectedMkb = LocalMkbModel(it.mkb)
            }
        }
    }

    fun saveExamination() {
        if (dataId == -1L) createExamination()
        else updateExamination()
    }

    fun createExamination() {
        if (!validate()) return

        view?.onExaminationProgress(true)
        // Connections are sent as ids only. The same three inputs are used for create and update.
        addDisposable(subscribe(usecases.addExamination(examination, selectedMkb, examination.connections.map { it.id }), this))

        Analytics.logEvent("Note create", mapOf("note type" to "Обследования"))
    }

    fun updateExamination() {
        if (!validate()) return

        view?.onExaminationProgress(true)
        // dataId is never -1 here, since saveExamination only routes known ids to update.
        addDisposable(subscribe(usecases.updateExamination(dataId, examination, selectedMkb, examination.connections.map { it.id }), this))

        Analytics.logEvent("Note edit", mapOf("note type" to "Обследования"))
    }

    fun setExaminationName(examinationName: String) {
        this.examination.name = examinationName
    }

    /**
     * The view shows the date as text formatted by the model, so each change redisplays it.
     */
    fun setExaminationDate(examinationDate: Long) {
        this.examination.madeAt = examinationDate
        view?.showExaminationDate(examination.getReadableDate(AppInjector.appContext))
    }

    /**
     * first is the doctor id; second holds name, surname and an optional patronymic, in that
     * order.
     */
    fun setDoctor(doctor: Pair<Long, Triple<String, String, String?>>) {
        this.examination.doctorId = doctor.first
        this.examination.doctorName = doctor.second.first
        this.examination.doctorSurname = doctor.second.second
        this.examination.doctorPatronymic = doctor.second.third
        view?.showDoctor(
            examination.doctorName,
            examination.doctorSurname,
            examination.doctorPatronymic
        )
    }

    /**
     * Nulls every doctor field, including the id, so a save carries no doctor.
     */
    fun clearDoctor() {
        examination.doctorId = null
        examination.doctorName = null
        examination.doctorSurname = null
        examination.doctorPatronymic = null
        view?.showDoctorCleared()
    }

    fun clearClinic() {
        examination.clinicId = null
        examination.clinicName = null
        view?.showClinicCleared()
    }

    fun clearMedicalDirection() {
        examination.medicalDirectionId = null
        examination.medicalDirectionName = null
        view?.showMedicalDirectionCleared()
    }

    fun setClinic(clinic: Pair<Long, String>) {
        this.examination.clinicId = clinic.first
        this.examination.clinicName = clinic.second
        view?.showClinic(examination.clinicName)
    }

    fun setMedicalDirection(medicalDirectionId: Long, medicalDirectionName: String) {
        this.examination.medicalDirectionId = medicalDirectionId
        this.examination.medicalDirectionName = medicalDirectionName
        view?.showMedicalDirection(examination.medicalDirectionName)
    }

    fun setComplaints(complaints: String?) {
        this.examination.complaints = complaints
    }

    fun setCaseHistory(caseHistory: String?) {
        this.examination.caseHistory = caseHistory
    }

    fun setConclusion(conclusion: String?) {
        this.examination.conclusion = conclusion
    }

    fun setRecommendations(recommendations: String?) {
        this.examination.recommendations = recommendations
    }

    fun setDiagnosis(diagnosis: String?) {
        this.examination.diagnosis = diagnosis
    }

    /**
     * The model converts the raw URLs; whether they are valid is checked later through the view in
     * validate.
     */
    fun setLinksFromUrls(urls: List<String>) {
        examination.mapUrlsToLinks(urls)
    }

    fun showExaminationTime() {
        view?.showExaminationTime(examination.madeAt)
    }

    /**
     * An id with no record in Realm is ignored without telling the view.
     */
    fun addTreatmentPlanList(treatmentPlanListId: Long) {
        TreatmentPlanListModel.findById(realm, treatmentPlanListId)?.let { model ->
            addConnection(LocalGarneZoRecordModel(model))
        }
    }

    fun addTreatmentPlan(treatmentPlanId: Long) {
        TreatmentPlanModel.findById(realm, treatmentPlanId)?.let { model ->
            addConnection(LocalGarneZoRecordModel(model))
        }
    }

    private fun addConnection(connect: LocalGarneZoRecordModel) {
        // Uses LocalGarneZoRecordModel equality, so the same record is never linked twice.
        if (!examination.connections.contains(connect)) {
            examination.connections.add(connect)
            view?.refreshConnections()
        }
    }

    /**
     * The view is refreshed only when something was actually removed.
     */
    fun removeConnection(model: LocalGarneZoRecordModel) {
        if (examination.connections.contains(model)) {
            examination.connections.remove(model)
            view?.refreshConnections()
        }
    }

    /**
     * Files whose id is -1 and duplicates are dropped. New files go first, so the list is newest
     * first.
     */
    fun addFile(file: FileModel) {
        val localFile = LocalFileModel(file)
        if (localFile.id == -1L || examination.files.contains(localFile)) return
        examination.files.add(0, localFile)
        view?.showFiles(examination.files)
    }

    /**
     * Removes only the first file with that id; an unknown id changes nothing.
     */
    fun removeFile(fileId: Long) {
        examination.files.find { it.id == fileId }?.let { file ->
            examination.files.remove(file)
            view?.showFiles(examination.files)
        }
    }

    /**
     * Sends every file id with the tapped one. With no files, selectFiles is not called.
     */
    fun selectFile(selectedId: Long) {
        examination
            .files
            .map { it.id }
            .toLongArray()
            .takeIf { it.isNotEmpty() }
            ?.let { view?.selectFiles(ids = it, selectedId = selectedId) }
    }

    /**
     * Checks run in order and stop at the first failure, so only one validation error shows per
     * save.
     */
    private fun validate(): Boolean {
        if (examination.name.isNullOrEmpty()) {
            showValidationError("name_empty")
            return false
        }

        // Both null and -1 mean no date was chosen.
        if (examination.madeAt == null || examination.madeAt == -1L) {
            showValidationError("date_empty")
            return false
        }

        // With no view attached the comparison is false, so the link check passes.
        if (view?.hasValidLinks() == false) {
            showValidationError("invalid_links")
            return false
        }

        return true
    }

    /**
     * Realm is closed before the base teardown runs.
     */
    override fun destroy() {
        realm.close()
        super.destroy()
    }
}
