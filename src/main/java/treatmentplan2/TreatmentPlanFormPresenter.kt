/*
 * Edits one treatment plan draft held as a LocalTreatmentPlanModel and sends it, together with the
 * MKB code chosen through MkbPresenter, to TreatmentPlanRepository. Setters for doctors, clinics,
 * direction, specialization, expiry date and files write into the draft and echo the value to the
 * view, while the plain text setters only store it. save picks create or update by whether
 * medicalDataId is still -1. Both paths keep their request in observableId so that subscribe can
 * resubscribe, and onComplete ends progress and reports onSaveComplete. The draft survives
 * recreation through getState and restoreState, and on a first start with an id it is loaded from
 * Realm.
 */
package treatmentplan2

import app.garnezo.presenter.MkbPresenter
import app.mvp.subscribeAndGetId
import app.rx.SubscriptionManager
import chat2.TreatmentPlanRepository
import io.realm.Realm
import io.realm.defaultRealmLazy
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.TreatmentPlanModel
import me.ondoc.data.models.TreatmentPlanType
import me.ondoc.data.models.local.LocalFileModel
import me.ondoc.data.models.local.LocalMkbModel
import me.ondoc.data.models.local.LocalTreatmentPlanModel

class TreatmentPlanFormPresenter<View : TreatmentPlanFormView>(
        private val usecases: TreatmentPlanRepository,
        uiProcessor: SubscriptionManager
): MkbPresenter<View, Long>(uiProcessor), TreatmentPlanItemContract<View> {

    /**
     * -1 marks a new plan: save creates instead of updating, and viewIsReady skips loading from
     * Realm.
     */
    private var medicalDataId: Long = -1

    override fun setMedicalDataId(medicalDataId: Long) {
        this.medicalDataId = medicalDataId
    }

    /**
     * Lazily opened and used to load an existing plan in viewIsReady; destroy closes it.
     */
    private val realm: Realm by defaultRealmLazy()

    /**
     * Every setter edits this draft; restoreState or viewIsReady can replace the whole object.
     */
    private var treatmentPlan: LocalTreatmentPlanModel = LocalTreatmentPlanModel()

    /**
     * The type decides which field supplies the shown name, so the view is refreshed at once.
     */
    fun setType(type: String) {
        treatmentPlan.type = type
        refreshFields()
    }

    fun setAbout(about: String?) {
        treatmentPlan.about = about
    }

    /**
     * A free name is kept only for hospitalization, rehabilitation and analysis plans;
     * consultation and diagnostics take their name from specialization or direction, and any other
     * type ignores the input.
     */
    fun setTitle(name: String?) {
        when (TreatmentPlanType.fromServerSideType(treatmentPlan.type)) {
            TreatmentPlanType.HOSPITALIZATION,
            TreatmentPlanType.REHABILITATION,
            TreatmentPlanType.ANALYSIS -> treatmentPlan.name = name
            else -> {}
        }
    }

    /**
     * The pair holds the doctor id, then a triple of name, surname and nullable patronymic, in
     * that order.
     */
    fun setIssuerDoctor(doctor: Pair<Long, Triple<String, String, String?>>) {
        treatmentPlan.apply {
            issuerDoctorId = doctor.first
            doctor.second.apply {
                issuerDoctorName = first
                issuerDoctorSurname = second
                issuerDoctorPatronymic = third
            }
        }
        view?.showIssuerDoctor(
                treatmentPlan.issuerDoctorName,
                treatmentPlan.issuerDoctorSurname,
                treatmentPlan.issuerDoctorPatronymic
        )
    }

    fun setIssuerClinic(clinic: Pair<Long, String>) {
        treatmentPlan.apply {
            issuerClinicId = clinic.first
            issuerClinicName = clinic.second
        }
        view?.showIssuerClinic(treatmentPlan.issuerClinicName)
    }

    /**
     * Direction and specialization both feed the single name field, which refreshFields shows for
     * diagnostics and consultation respectively.
     */
    fun setMedicalDirection(directionId: Long, directionName: String) {
        treatmentPlan.apply {
            medicalDirectionId = directionId
            medicalDirectionName = directionName
        }
        view?.setName(treatmentPlan.medicalDirectionName)
    }

    fun setSpecialization(specializationId: Long, specializationName: String) {
        treatmentPlan.apply {
            this.specializationId = specializationId
            this.specializationName = specializationName
        }
        view?.setName(treatmentPlan.specializationName)
    }

    fun setPurpose(purpose: String?) {
        treatmentPlan.purpose = purpose
    }

    fun setRecommendations(recommendations: String?) {
        treatmentPlan.recommendations = recommendations
    }

    fun setDiagnosis(diagnosis: String?) {
        treatmentPlan.diagnosis = diagnosis
    }

    fun setTargetDoctor(doctor: Pair<Long, Triple<String, String, String?>>) {
        treatmentPlan.apply {
            targetDoctorId = doctor.first
            doctor.second.apply {
                targetDoctorName = first
                targetDoctorSurname = second
                targetDoctorPatronymic = third
            }
        }
        view?.showTargetDoctor(
                treatmentPlan.targetDoctorName,
                treatmentPlan.targetDoctorSurname,
                treatmentPlan.targetDoctorPatronymic
        )
    }

    fun setTargetClinic(clinic: Pair<Long, String>) {
        treatmentPlan.apply {
            targetClinicId = clinic.first
            targetClinicName = clinic.second
        }
        view?.showTargetClinic(treatmentPlan.targetClinicName)
    }

    fun setExpiredDate(date: Long) {
        treatmentPlan.expiredTime = date
        view?.showExpiredDate(treatmentPlan.expiredTime)
    }

    /**
     * A file whose converted id is -1 is rejected, as is one already in the list by LocalFileModel
     * equality; new files go to index 0, so the newest comes first.
     */
    fun addFile(file: FileModel) {
        val localFile = LocalFileModel(file)
        if (localFile.id != -1L && !treatmentPlan.files.contains(localFile)) {
            treatmentPlan.files.add(0, localFile)
            view?.showFileList(treatmentPlan.files)
        }
    }

    /**
     * Removes only the first file with this id; an unknown id changes nothing and skips the view
     * update.
     */
    fun removeFile(file: Long) {
        treatmentPlan.files.firstOrNull { it.id == file }?.let {
            treatmentPlan.files.remove(it)
            view?.showFileList(treatmentPlan.files)
        }
    }

    /**
     * With files 7 and 3 and selectedId 3, the view gets [7, 3] and 3; an empty file list opens
     * nothing.
     */
    fun showFiles(selectedId: Long) {
        val fileIds = treatmentPlan.files.map { it.id }.toLongArray()
        fileIds.takeIf { it.isNotEmpty() }?.let {
            view?.showSelectedFile(it , selectedId)
        }
    }

    /**
     * Name by type: consultation uses specializationName, diagnostics uses medicalDirectionName,
     * and every other type uses the free name. Nothing happens without a view.
     */
    fun refreshFields() {
        view?.run {
            val type = TreatmentPlanType.fromServerSideType(treatmentPlan.type)
            showType(type)
            val name = when (type) {
                TreatmentPlanType.CONSULTATION -> treatmentPlan.specializationName
                TreatmentPlanType.DIAGNOSTICS -> treatmentPlan.medicalDirectionName
                else -> treatmentPlan.name
            }
            setName(name)
            showAbout(treatmentPlan.about)
        }
    }

    /**
     * Nulls the id and every name part, so a later copyIssuerToTarget would copy nulls.
     */
    fun clearIssuerDoctor() {
        treatmentPlan.apply {
            issuerDoctorId = null
            issuerDoctorName = null
            issuerDoctorSurname = null
            issuerDoctorPatronymic = null
        }
        view?.clearIssuerDoctor()
    }

    fun clearIssuerClinic() {
        treatmentPlan.apply {
            issuerClinicId = null
            issuerClinicName = null
        }
        view?.clearIssuerClinic()
    }

    fun clearTargetClinic() {
        treatmentPlan.apply {
            targetClinicId = null
            targetClinicName = null
        }
        view?.clearTargetClinic()
    }

    fun clearTargetDoctor() {
        treatmentPlan.apply {
            targetDoctorId = null
            targetDoctorName = null
            targetDoctorSurname = null
            targetDoctorPatronymic = null
        }
        view?.clearTargetDoctor()
    }

    /**
     * A form opened for id 42 calls update with 42; an id still at -1 creates a new plan.
     */
    fun save() {
        if (medicalDataId == -1L) {
            saveNew()
        } else {
            update()
        }
    }

    fun saveNew() {
        view?.onTreatmentPlanProgress(isInProgress = true)
        // The stored id is what subscribe later passes to resubscribe.
        observableId = subscribeAndGetId(
                usecases.saveTreatmentPlan(treatmentPlan, selectedMkb),
                this
        )
    }

    fun update() {
        view?.onTreatmentPlanProgress(isInProgress = true)
        observableId = subscribeAndGetId(
                usecases.updateTreatmentPlan(medicalDataId, treatmentPlan, selectedMkb),
                this
        )
    }

    /**
     * The saved plan's id reaches the view before onComplete signals the end of the stream.
     */
    override fun onNext(result: Long) {
        view?.showCreatedId(result)
    }

    fun showExpiredDate() {
        view?.showExpiredTime(treatmentPlan.expiredTime)
    }

    /**
     * Target clinic and doctor become exactly the issuer values, nulls included, and then both
     * target views are redrawn.
     */
    fun copyIssuerToTarget() {
        treatmentPlan.apply {
            targetClinicId = issuerClinicId
            targetClinicName = issuerClinicName
            targetDoctorId = issuerDoctorId
            targetDoctorName = issuerDoctorName
            targetDoctorSurname = issuerDoctorSurname
            targetDoctorPatronymic = issuerDoctorPatronymic
        }
        view?.apply {
            showTargetClinic(treatmentPlan.targetClinicName)
            showTargetDoctor(
                    treatmentPlan.targetDoctorName,
                    treatmentPlan.targetDoctorSurname,
                    treatmentPlan.targetDoctorPatronymic
            )
        }
    }

    /**
     * Only consultation and diagnostics open a screen here; any other type is ignored.
     */
    fun showTypeScreen() {
        val type = TreatmentPlanType.fromServerSideType(treatmentPlan.type)
        when(type) {
            TreatmentPlanType.CONSULTATION -> {
                view?.showConsultationScreen()
            }
            TreatmentPlanType.DIAGNOSTICS -> {
                view?.showDiagnosticsScreen()
            }
            else -> {

            }
        }
    }

    /**
     * Closes the Realm opened for this presenter before the base teardown runs.
     */
    override fun destroy() {
        realm.close()
        super.destroy()
    }


    override fun subscribe() {
        view?.onTreatmentPlanProgress(isInProgress = true)
        resubscribe(observableId, this)
    }

    /**
     * Progress ends before onSaveComplete, so the view leaves its loading state before reacting to
     * the save.
     */
    override fun onComplete() {
        super.onComplete()
        view?.onTreatmentPlanProgress(isInProgress = false)
        view?.onSaveComplete()
    }

    override fun showError(error: Throwable) {
        view?.onTreatmentPlanProgress(isInProgress = false, error = error)
    }

    /**
     * A non-null map must hold the draft under CONSULTATION_OUT_STATE, which getState always
     * writes.
     */
    override fun restoreState(saved: Map<String, Any?>?) {
        super.restoreState(saved)
        if (saved != null) {
            treatmentPlan = (saved["CONSULTATION_OUT_STATE"] as LocalTreatmentPlanModel)
        }
    }

    /**
     * The draft is stored under the same key that restoreState reads.
     */
    override fun getState(): HashMap<String, Any?> {
        return super.getState().apply {
            this["CONSULTATION_OUT_STATE"] = treatmentPlan
        }
    }

    /**
     * Only the first start of an existing plan loads it from Realm; later starts keep the edited
     * or restored draft. If no stored plan matches the id, the method returns early and the view
     * is not filled.
     */
    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        if (isFirstStart && medicalDataId != -1L) {
            val tp = TreatmentPlanModel.findById(realm, medicalDataId) ?: return
            treatmentPlan = LocalTreatmentPlanModel(tp)
            selectedMkb = LocalMkbModel(tp.mkb)
        }
        view?.run {
            refreshFields()
            showIssuerClinic(treatmentPlan.issuerClinicName)
            showIssuerDoctor(
                    treatmentPlan.issuerDoctorName,
                    treatmentPlan.issuerDoctorSurname,
                    treatmentPlan.issuerDoctorPatronymic
            )
            showTargetClinic(treatmentPlan.targetClinicName)
            showTargetDoctor(
                    treatmentPlan.targetDoctorName,
                    treatmentPlan.targetDoctorSurname,
                    treatmentPlan.targetDoctorPatronymic
            )
            showExpiredDate(treatmentPlan.expiredTime)
            setMkbName(selectedMkb.mkbName)
            showPurpose(treatmentPlan.purpose)
            showDiagnosis(treatmentPlan.diagnosis)
            showRecommendations(treatmentPlan.recommendations)
            // Plans that cannot be deleted hide the button; nothing here shows it again.
            if (!treatmentPlan.canDelete) {
                hideDeleteButton()
            }
            showFileList(treatmentPlan.files)
        }
    }

    companion object
}
