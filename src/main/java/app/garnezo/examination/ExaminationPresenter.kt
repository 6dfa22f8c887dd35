/*
 * Shows a single examination record. The base presenter loads the ExaminationModel by id from
 * Realm and renders it, and then fillView pushes each field to the view. Edit and comment controls
 * depend on the record's access flags, the config and the family user's policy. After each render,
 * onModelLoaded writes the clinic and doctor ids into the shared state map, which sendArgs later
 * hands to the view as appointment args. The detail request links the examination to the record,
 * and the Long it emits reaches the base's onNext as the medical data id.
 */
package app.garnezo.examination

import app.garnezo.presenter.MedRecordContract
import app.garnezo.presenter.MedRecordPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import appointment.AppointmentTags
import chat2.ExaminationRepository
import io.reactivex.Flowable
import io.realm.Realm
import me.ondoc.data.models.ExaminationModel
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.models.LinkModel
import me.ondoc.data.models.MedRecordType
import me.ondoc.data.models.local.LocalGarneZoRecordModel
import me.ondoc.patient.data.models.MedRecordConsultationType
import me.ondoc.patient.data.models.vm.MiniClinicViewModel
import me.ondoc.patient.data.models.vm.MiniDoctorViewModel
import me.ondoc.platform.config.MedicalCardConfigTypes

class ExaminationPresenter<View : ExaminationView>(
    userLoggedIdProvider: UserIdSource,
    private val useCases: ExaminationRepository,
    processor: SubscriptionManager
) : MedRecordPresenter<ExaminationModel, View>(userLoggedIdProvider, processor), MedRecordContract<View> {

    /**
     * getRecordType reports this value, and the base's openMedRecordDetails uses it to open the
     * record.
     */
    private var recordType: MedRecordType = MedRecordType.EXAMINATION
    override fun getRecordType() = recordType
    /**
     * This is read once when the presenter is built, so later changes to the config list are not
     * seen.
     */
    private val commentsEnabled: Boolean = jsonConfig.medicalCardTypesWithComments.contains(MedicalCardConfigTypes.Examinations)

    /**
     * A null model, a null clinic or a clinic that disallows appointments gives false even when
     * the config flag is on.
     */
    override fun isAppointmentAvailable(): Boolean =
        currentModel?.clinic?.isAllowAppointment == true && jsonConfig.isShowAppointmentInGarnezo

    /**
     * This takes all file ids of the current record in list order, e.g. files 5 and 7 with 7
     * selected give [5, 7]. The single selected id is used only when there is no model or its file
     * list is null; an empty list gives an empty array.
     */
    override fun collectFileIds(selectedFileId: Long): LongArray {
        return currentModel?.files?.map { it.id }?.toLongArray()
                ?: longArrayOf(selectedFileId)
    }

    override fun fetchDetails(medicalDataId: Long, medicalRecordId: Long): Flowable<Long> {
        // The base's onNext passes the emitted Long to onMedicalDataIdReceived, which reloads and
        // renders the model on first start.
        return useCases.linkExaminationToRecord(medicalDataId, medicalRecordId)
    }

    /**
     * This runs after every fillView, so the ids are rewritten whenever the record changes. A
     * missing clinic or doctor sets nothing and leaves any earlier entry in place.
     */
    override fun onModelLoaded(model: ExaminationModel) {
        super.onModelLoaded(model)

        // This is the same map that sendArgs gives to the view, so entries written here reach it
        // as appointment args.
        val params = stateMap

        model.clinic?.id?.also { AppointmentTags.setClinicId(params, it) }
        model.doctor?.id?.also { AppointmentTags.setDoctorId(params, it) }
    }

    /**
     * The base calls this inside a Realm transaction. It returns null when no examination has this
     * id.
     */
    override fun loadModel(realm: Realm, medicalDataId: Long): ExaminationModel? {
        return ExaminationModel.findById(realm, medicalDataId)
    }

    /**
     * The base calls this only after the record was found and marked read.
     */
    override fun onRecordSelected2(medicalDataId: Long, medicalRecordId: Long, medRecordType: MedRecordType) {
        view?.onRecordClicked(medicalDataId, medicalRecordId, medRecordType)
    }

    fun isCommentsEnabled(): Boolean = commentsEnabled

    /**
     * The link is looked up in the presenter's Realm. A missing link or a null or empty url does
     * nothing.
     */
    fun openLink(linkId: Long) {
        val url = LinkModel.findById(realm, linkId)?.url
        if (!url.isNullOrEmpty()) view?.openUrl(url)
    }

    override fun fillView(view: View, model: ExaminationModel, userPolicy: FamilyUserModel?) {
        view.setSource(model.source)
        // Editing needs both the record's edit flag and the user's medical data access level
        // "edit". A null policy means the record is not editable.
        view.setEditable(model.access?.isCanEdit == true && userPolicy?.medicalDataAccessLevel == "edit")
        // Comments need Examinations to be in the configured list and the record to allow
        // commenting.
        view.setCommentsEnabled(isCommentsEnabled() && (model.access?.isCanComment == true))
        view.setConsultationType(MedRecordConsultationType.EXAMINATION.toType(), model.medicalDirection?.name)
        view.setSubtitle(model.medicalDirection?.name)
        view.setTitle(model.name)
        view.setDate(model.creationTime)
        view.setClinic(model.clinic?.let(::MiniClinicViewModel))
        view.setDoctor(model.doctor?.let(::MiniDoctorViewModel))
        view.setMkbName(model.mkb?.complexTitle)
        view.setDiagnosis(model.diagnosis)
        view.setComplaints(model.complaints)
        view.setCaseHistory(model.caseHistory)
        view.setConclusion(model.conclusion)
        view.setRecommendations(model.recommendations)
        view.setDigitalSignature(model.digitalSignature)

        // Each connection is wrapped as a LocalGarneZoRecordModel, and a null connection list
        // becomes empty.
        val connections = model.connections
            ?.map { LocalGarneZoRecordModel(it) }
            .orEmpty()
        // The availability flag comes from the features config and is passed even with an empty
        // list.
        view.showConnections(featuresConfig.dorsaLio, connections)
        view.setLinks(model.links.orEmpty())
        view.setFiles(model.files.orEmpty())
    }
}
