/*
 * Fills a MedicineFullView from a MedicinePrescriptionModel through the hooks of
 * MedRecordPresenter, which decides when each hook runs. The model is looked up by medical data id
 * in the given Realm and may be null. The record type is always MEDICINE. The id-pair hook hands
 * back the clinics API's Flowable.
 */
package medication.intake

import chat2.PatientClinicsApi
import app.datetime.DateTimeHelper
import io.reactivex.Flowable
import io.realm.Realm
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.models.MedRecordType
import me.ondoc.data.models.MedicinePrescriptionModel
import me.ondoc.patient.data.models.vm.MiniClinicViewModel
import me.ondoc.patient.data.models.vm.MiniDoctorViewModel
import app.garnezo.presenter.MedRecordContract
import app.garnezo.presenter.MedRecordPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource

class MedicineInfoPresenter<View : MedicineFullView>(
    userLoggedIdProvider: UserIdSource,
    private val useCases: PatientClinicsApi,
    processor: SubscriptionManager
) : MedRecordPresenter<MedicinePrescriptionModel, View>(
    userLoggedIdProvider,
    processor
),
    MedRecordContract<View> {


    override fun getRecordType(): MedRecordType {
        return medRecordType
    }

    /**
     * Returns the clinics API Flowable for the two ids unchanged. Subscribing and handling its
     * errors are left to the caller.
     */
    override fun fetchDetails(medicalDataId: Long, medicalRecordId: Long): Flowable<Long> {
        return useCases.removeMedicineRecord(medicalDataId, medicalRecordId)
    }

    override fun loadModel(realm: Realm, medicalDataId: Long): MedicinePrescriptionModel? {
        return MedicinePrescriptionModel.findById(realm, medicalDataId)
    }

    /**
     * Returns the ids of all files of the current model, in list order. It falls back to the
     * single selected id only when there is no current model or its file list is null. An empty
     * file list gives an empty array, not the selected id.
     */
    override fun collectFileIds(selectedFileId: Long): LongArray {
        return currentModel?.files?.map { it.id }?.toLongArray()
            ?: longArrayOf(selectedFileId)
    }

    override fun fillView(view: View, model: MedicinePrescriptionModel, userPolicy: FamilyUserModel?) {
        view.setSource(model.source)

        // Clinic and doctor are wrapped in mini view models only when present; otherwise null is
        // passed to the view.
        view.setClinic(model.clinic?.let { MiniClinicViewModel(it) })
        view.setDoctor(model.doctor?.let { MiniDoctorViewModel(it) })
        // madeAt is parsed as an ISO date-time and passed on as epoch millis, or as null when
        // parsing yields null.
        view.setDate(DateTimeHelper.parseIsoDateTime(model.madeAt)?.time)
        view.setMkbName(model.mkb?.complexTitle)
        view.setDiagnosis(model.diagnosis)
        view.setDigitalSignature(model.digitalSignature)
    }


    private var medRecordType: MedRecordType = MedRecordType.MEDICINE

    private val commentsEnabled: Boolean = this.jsonConfig.isMedicamentsCommentsEnabled
}
