/*
 * Presents one analysis record of the medical card by implementing the hooks MedRecordPresenter
 * declares. loadModel reads the AnalysisModel from Realm, fillView pushes its fields to the view,
 * and onModelLoaded stores the clinic id in the shared state map. fetchDetails links the analysis
 * to a medical record through the repository. collectFileIds supplies the ids of the files to
 * open.
 */
package garnezo.analysis

import app.garnezo.presenter.MedRecordContract
import app.garnezo.presenter.MedRecordPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import appointment.AppointmentTags
import io.reactivex.Flowable
import io.realm.Realm
import me.ondoc.data.models.AnalysisModel
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.models.MedRecordType
import me.ondoc.patient.data.models.MedRecordConsultationType
import me.ondoc.patient.data.models.vm.MiniClinicViewModel
import me.ondoc.patient.data.models.vm.MiniDoctorViewModel
import me.ondoc.platform.config.MedicalCardConfigTypes
import chat2.AnalysisRepository as MedCardUseCases

class AnalysisPresenter<View : AnalysisView>(
        userLoggedIdProvider: UserIdSource,
        private val usecases: MedCardUseCases,
        processor: SubscriptionManager
) : MedRecordPresenter<AnalysisModel, View>(userLoggedIdProvider, processor), MedRecordContract<View> {

    /**
     * Not reassigned in this class, so getRecordType always reports ANALYSIS.
     */
    private var recordType: MedRecordType = MedRecordType.ANALYSIS
    /**
     * Read once from the config at construction; later config changes do not reach this presenter.
     */
    private val commentsEnabled = jsonConfig.medicalCardTypesWithComments.contains(MedicalCardConfigTypes.Analyzes)

    fun onRecordClick() {
        view?.openMedicalRecord(medicalDataId)
    }

    override fun fetchDetails(medicalDataId: Long, medicalRecordId: Long): Flowable<Long> {
        return usecases.linkAnalysisToRecord(medicalDataId, medicalRecordId)
    }

    override fun loadModel(realm: Realm, medicalDataId: Long): AnalysisModel? {
        return AnalysisModel.findById(realm, medicalDataId);
    }

    override fun fillView(view: View, model: AnalysisModel, userPolicy: FamilyUserModel?) {
        // Actions are shown only when the analysis has indicator data; null or an empty list hides
        // them.
        fun isActionsVisible(): Boolean {
            val data = model.data
            if (data.isNullOrEmpty()) {
                return false
            }

            return true
        }

        // Both conditions must hold. A null policy or a null access object makes the record
        // read-only, as does any access level other than "edit".
        view.setEditable(model.access?.isCanEdit == true && userPolicy?.medicalDataAccessLevel == "edit")
        // Comments need the config flag for analyses and the record's own comment permission.
        val comments = isCommentsEnabled() && model.access?.isCanComment == true
        view.setCommentsEnabled(comments)
        view.setSource(model.source)
        view.setConsultationType(MedRecordConsultationType.ANALYSIS.toType())
        view.setTitle(model.title)
        view.setClinic(model.clinic?.let { MiniClinicViewModel(it) })
        view.setDoctor(model.doctor?.let { MiniDoctorViewModel(it) })
        view.setActionsVisible(isActionsVisible())
        view.setDate(model.creationTime)
        view.setConclusion(model.reportText)
        view.setDigitalSignature(model.digitalSignature)
        // A null file list is sent as an empty list, so the view always receives a list.
        view.setFiles(model.files ?: listOf())
    }

    override fun onModelLoaded(model: AnalysisModel) {
        super.onModelLoaded(model)
        val stateMap = stateMap
        val clinic = model.clinic
        // Stores the clinic id only when the record has a clinic; otherwise the state map is left
        // unchanged.
        clinic?.let { AppointmentTags.setClinicId(stateMap, it.id) }
    }

    override fun collectFileIds(selectedFileId: Long): LongArray {
        val model = currentModel
        val files = model?.files
        // Returns every file id of the current model, for example files 5 and 7 give [5, 7]. Only
        // when there is no model or no file list does it fall back to [selectedFileId]; an empty
        // file list returns an empty array.
        return files?.map { it.id }?.toLongArray() ?: longArrayOf(selectedFileId)
    }

    override fun getRecordType(): MedRecordType {
        return recordType
    }

    fun isCommentsEnabled(): Boolean {
        return commentsEnabled
    }

    override fun isAppointmentAvailable(): Boolean {
        // True only when the clinic allows appointments and the config shows appointments in the
        // garnezo.
        return currentModel?.clinic?.isAllowAppointment == true && jsonConfig.isShowAppointmentInGarnezo
    }
}
