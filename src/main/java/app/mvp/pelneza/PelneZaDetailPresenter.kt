/*
 * Presents one dental checkup record. The base record presenter loads the model from Realm through
 * loadModel, calls onModelLoaded, then fillView, which pushes each field into the view.
 * onModelLoaded copies clinic, doctor, specialization and consultation type into the state map
 * that appointment booking reads. fetchDetails delegates linking a record to the repository.
 */
package app.mvp.pelneza

import appointment.AppointmentTags
import app.garnezo.presenter.MedRecordContract
import app.garnezo.presenter.MedRecordPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import chat2.PelneZaRepository
import io.reactivex.Flowable
import io.realm.Realm
import java.util.Date
import me.ondoc.data.models.PelneZaModel
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.models.MedRecordType
import me.ondoc.data.models.ToothModel
import me.ondoc.data.models.ToothType
import me.ondoc.data.models.local.LocalGarneZoRecordModel
import me.ondoc.patient.data.models.vm.MiniClinicViewModel
import me.ondoc.patient.data.models.vm.MiniDoctorViewModel
import me.ondoc.platform.config.MedicalCardConfigTypes

class PelneZaDetailPresenter<View: PelneZaContractView>(
    userLoggedIdProvider: UserIdSource,
    private val usecases: PelneZaRepository,
    processor: SubscriptionManager
) : MedRecordPresenter<PelneZaModel, View>(userLoggedIdProvider, processor), MedRecordContract<View> {

    /**
     * Never changed in this class, so getRecordType always reports a dental checkup.
     */
    private var recordType: MedRecordType = MedRecordType.DENTAL_CHECKUP
    /**
     * Read once at construction: comments are possible only when the config lists the Dental card
     * type.
     */
    private val commentsEnabled = jsonConfig.medicalCardTypesWithComments.contains(MedicalCardConfigTypes.Dental)

    override fun collectFileIds(selectedFileId: Long): LongArray {
        // Falls back to the selected id alone only when there is no model or its file list is
        // null; an empty file list gives an empty array.
        return currentModel?.files?.map { it.id }?.toLongArray() ?: longArrayOf(selectedFileId)
    }

    override fun getRecordType(): MedRecordType {
        return recordType
    }

    override fun fetchDetails(medicalDataId: Long, medicalRecordId: Long): Flowable<Long> {
        return usecases.attachPelneZaToRecord(medicalDataId, medicalRecordId)
    }

    override fun onRecordSelected2(medicalDataId: Long, medicalRecordId: Long, medRecordType: MedRecordType) {
        view?.onRecordClicked(medicalDataId, medicalRecordId, medRecordType)
    }

    /**
     * True only when the loaded clinic exists, allows appointments and the config flag is on.
     */
    override fun isAppointmentAvailable() = currentModel?.clinic?.isAllowAppointment == true && jsonConfig.isShowAppointmentInGarnezo

    override fun onModelLoaded(model: PelneZaModel) {
        super.onModelLoaded(model)
        // Each tag is set only when its source value is non-null, so a model without a doctor sets
        // no doctor id.
        val map = stateMap
        model.clinic?.let { AppointmentTags.setClinicId(map, it.id) }
        model.doctor?.let { AppointmentTags.setDoctorId(map, it.id) }
        model.service?.specialization?.alias?.let { AppointmentTags.setSpecializationAlias(map, it) }
        model.service?.specialization?.name?.let { AppointmentTags.setAppointmentFirstSubjectName(map, it) }
        model.consultationType?.let { AppointmentTags.setAppointmentType(map, it) }
    }

    override fun loadModel(realm: Realm, medicalDataId: Long): PelneZaModel? {
        return PelneZaModel.findById(realm, medicalDataId)
    }

    fun isCommentsEnabled() = commentsEnabled

    fun onCreateRecordClicked() {
        view?.onCheckupSelected(medicalDataId)
    }

    fun onLinkedRecordClicked() {
        view?.showMedRecord(medicalDataId, medicalRecordId)
    }

    fun onToothSelected(toothNumber: Long) {
        // Uses the stored tooth of checkup type for this record if one exists, otherwise a new
        // model with that number and the current time, not written to the realm here.
        val tooth = ToothModel.findByNumber(realm, medicalDataId, ToothType.DENTAL_CHECKUP, toothNumber) ?: ToothModel().apply {
            number = toothNumber
            creationTime = Date().time
        }
        view?.setTooth(tooth)
    }

    override fun fillView(view: View, model: PelneZaModel, userPolicy: FamilyUserModel?) {
        // A null user policy or any access level other than exactly "edit" makes the record
        // read-only.
        view.setEditable(
            model.access?.isCanEdit == true && userPolicy?.medicalDataAccessLevel == "edit"
        )
        // Comments need both the config switch and the model's own comment permission.
        view.setCommentsEnabled(isCommentsEnabled() && isCommentsEnabled() && model.access?.isCanComment == true)

        view.setConsultationType(model.consultationType, model.service?.name)
        view.setTitle(model.service?.specialization?.name.orEmpty())
        view.setSource(model.source)
        view.setClinic(model.clinic?.let { MiniClinicViewModel(it) })
        view.setDoctor(model.doctor?.let { MiniDoctorViewModel(it) })
        view.setDate(model.creationTime)

        // copyFromRealm gives detached copies so they can be sorted and handed to the view; teeth
        // numbered 31, 12, 21 arrive as 12, 21, 31.
        view.setTeeth(realm.copyFromRealm(model.teeth)?.sortedWith(ToothNumberComparator()).orEmpty())
        view.setMkbName(model.mkb?.complexTitle)
        view.setDiagnosis(model.diagnosis)
        view.setComplaints(model.complaints)
        view.setCaseHistory(model.anamnesis)
        view.setConclusion(model.conclusion)
        view.setRecommendations(model.recommendations)
        view.setDigitalSignature(model.digitalSignature)

        // A null connection list becomes empty, so both filters below then yield nothing.
        val medRecordItems = model.connections?.map {
            LocalGarneZoRecordModel(it)
        }.orEmpty()

        // Treatment plan links go here, gated by the dorsaLio feature flag; medicine links go to
        // setMedRecordConnections, which always receives true. Links of any other type reach
        // neither.
        view.showConnections(
            featuresConfig.dorsaLio,
            medRecordItems.filter {
                it.type == MedRecordType.TREATMENT_PLAN.medRecordServerSideType
            }
        )
        view.setMedRecordConnections(
            true,
            medRecordItems.filter { it.type == MedRecordType.MEDICINE.medRecordServerSideType }
        )

        view.setFiles(model.files.orEmpty())
        // Shown only when the additional info list is non-null and has at least one entry.
        view.showAdditionalInfo(!model.additionalInfo.isNullOrEmpty())
    }

    /**
     * Orders teeth by ascending number using compareValues.
     */
    private class ToothNumberComparator : Comparator<ToothModel> {
        override fun compare(o: ToothModel, o2: ToothModel): Int {
            return compareValues(o.number, o2.number)
        }
    }


}
