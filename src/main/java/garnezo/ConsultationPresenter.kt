/*
 * Shows a single consultation medical record. The presenter loads the ConsultationModel from Realm
 * by id and pushes each of its fields into the view. It also writes the clinic, doctor,
 * specialization and consultation type into the shared state map, so an appointment can be started
 * from the record. Linking a consultation to another record goes through PatientClinicsApi.
 * Editing, commenting and appointment availability each combine the JSON config with the record's
 * own access flags.
 */
package garnezo

import app.garnezo.presenter.MedRecordContract
import app.garnezo.presenter.MedRecordPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import appointment.AppointmentTags
import chat2.PatientClinicsApi
import io.reactivex.Flowable
import io.realm.Realm
import me.ondoc.data.models.ConsultationModel
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.models.MedRecordType
import me.ondoc.data.models.local.LocalGarneZoRecordModel
import me.ondoc.patient.data.models.vm.MiniClinicViewModel
import me.ondoc.patient.data.models.vm.MiniDoctorViewModel
import me.ondoc.platform.config.MedicalCardConfigTypes

class ConsultationPresenter<View: ConsultationView>(userLoggedIdProvider: UserIdSource,
                                                    private val usecases: PatientClinicsApi, processor: SubscriptionManager)
    : MedRecordPresenter<ConsultationModel, View>(userLoggedIdProvider, processor), MedRecordContract<View> {

    /**
     * Record type reported by getRecordType and passed to openRecord; it stays CONSULTATION in
     * this class.
     */
    private var recordType = MedRecordType.CONSULTATION

    override fun getRecordType() = recordType

    /** Opens the consultation record of [medicalDataId]. */
    fun openConsultationDetails(medicalDataId: Long) = view?.openRecord(recordType, medicalDataId)

    /**
     * Returns the API's Flowable that links the consultation medicalDataId to the record
     * medicalRecordId.
     */
    override fun fetchDetails(medicalDataId: Long, medicalRecordId: Long): Flowable<Long> =
            usecases.linkConsultationToRecord(medicalDataId, medicalRecordId)

    override fun loadModel(realm: Realm, medicalDataId: Long): ConsultationModel? =
            ConsultationModel.findById(realm, medicalDataId)

    /**
     * Evaluated once at construction, so a later change to the config's commentable card types is
     * not picked up by this presenter.
     */
    private val commentsEnabled = jsonConfig.medicalCardTypesWithComments.contains(MedicalCardConfigTypes.Consultations)
    fun isCommentable() = commentsEnabled

    /**
     * False when no model is loaded, the model has no clinic, the clinic disallows appointments,
     * or the config hides appointments in records.
     */
    override fun isAppointmentAvailable() =
            currentModel?.clinic?.isAllowAppointment == true && jsonConfig.isShowAppointmentInGarnezo

    /**
     * A missing clinic, doctor or specialization leaves that tag untouched in the state map, while
     * the appointment type falls back to "visit" when consultationType is null.
     */
    override fun onModelLoaded(model: ConsultationModel) {
        super.onModelLoaded(model)
        val stateData = stateMap
        model.clinic?.let { AppointmentTags.setClinicId(stateData, it.id) }
        model.doctor?.let { AppointmentTags.setDoctorId(stateData, it.id) }
        model.specialization?.alias?.let { AppointmentTags.setSpecializationAlias(stateData, it) }
        model.specialization?.name?.let { AppointmentTags.setAppointmentFirstSubjectName(stateData, it) }
        AppointmentTags.setAppointmentType(stateData, model.consultationType ?: "visit")
    }

    override fun onRecordSelected(medicalDataId: Long, medicalRecordId: Long, medRecordType: MedRecordType) {
        view?.onRecordClicked(medicalDataId, medicalRecordId, medRecordType)
    }

    override fun fillView(view: View, model: ConsultationModel, userPolicy: FamilyUserModel?) {
        // Editable needs both the record's edit permission and a family access level of exactly
        // "edit"; a null userPolicy therefore means read-only.
        view.setEditable(model.access?.isCanEdit == true && userPolicy?.medicalDataAccessLevel == "edit")
        view.setCommentsEnabled(isCommentable() && model.access?.isCanComment == true)
        view.setSource(model.source)
        view.setConsultationType(model.consultationType, model.service?.name)
        // Picks the service's specialization name unless it is empty, then the model's
        // specialization name, then "". For example, a service specialization of "" and a model
        // specialization of "Cardiology" gives "Cardiology".
        view.setTitle(model.service?.specialization?.name?.takeIf { it.isNotEmpty() } ?: model.specialization?.name ?: "")
        view.setClinic(model.clinic?.let { MiniClinicViewModel(it) })
        view.setDoctor(model.doctor?.let { MiniDoctorViewModel(it) })
        view.setDate(model.creationTime)
        view.setComplaints(model.complaints)
        view.setMkbName(model.mkb?.complexTitle)
        view.setDiagnosis(model.diagnosis)
        view.setConclusion(model.conclusion)
        view.setRecommendations(model.recommendations)
        view.setCaseHistory(model.caseHistory)
        view.setDigitalSignature(model.digitalSignature)
        // Connections are split by server-side type: treatment plans go to showConnections, gated
        // by featuresConfig.dorsaLio, and medicines go to showConnections2. Connections of any
        // other type are not shown.
        val connections = model.connections?.map { LocalGarneZoRecordModel(it) } ?: emptyList()
        view.showConnections(featuresConfig.dorsaLio, connections.filter { it.type == MedRecordType.TREATMENT_PLAN.medRecordServerSideType })
        view.showConnections2(true, connections.filter { it.type == MedRecordType.MEDICINE.medRecordServerSideType })
        view.setFiles(model.files ?: emptyList())
    }

    /**
     * Returns the ids of all files of the loaded consultation. Only a missing model or null file
     * list falls back to selectedFileId, so an empty file list yields an empty array.
     */
    override fun collectFileIds(selectedFileId: Long) = currentModel
            ?.let { consultation -> consultation
                    .files
                    ?.map { file -> file.id }
                    ?.toLongArray()
            } ?: longArrayOf(selectedFileId)
}
