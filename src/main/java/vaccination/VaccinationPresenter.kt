/*
 * Fills in the vaccination-specific hooks of MedRecordPresenter. These supply the record type, the
 * Realm lookup of a VaccinationModel, the call that links a vaccination to a record, and the file
 * ids to open. fillView copies a loaded model onto a VaccinationView. Whether comments are enabled
 * is read from jsonConfig once, when the presenter is constructed.
 */
package vaccination

import app.garnezo.presenter.MedRecordContract
import app.garnezo.presenter.MedRecordPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import chat2.PatientClinicsApi
import io.reactivex.Flowable
import io.realm.Realm
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.models.MedRecordType
import me.ondoc.data.models.VaccinationModel
import me.ondoc.patient.data.models.MedRecordConsultationType
import me.ondoc.patient.data.models.vm.MiniClinicViewModel
import me.ondoc.patient.data.models.vm.MiniDoctorViewModel
import me.ondoc.platform.config.MedicalCardConfigTypes

class VaccinationPresenter<View : VaccinationView>(
    userLoggedIdProvider: UserIdSource,

    private val usecases: PatientClinicsApi,

    processor: SubscriptionManager
) : MedRecordPresenter<VaccinationModel, View>(userLoggedIdProvider, processor), MedRecordContract<View> {

    private var medRecordType: MedRecordType = MedRecordType.VACCINATION

    /**
     * All files of the current model are returned, whichever file was selected; for example, files
     * 3 and 7 with 5 selected gives [3, 7]. The selected id alone is used only when there is no
     * model or its files are null. An empty files list gives an empty array.
     */
    override fun collectFileIds(selectedFileId: Long): LongArray {
        val currentModel = currentModel
        val filesArray = currentModel?.files?.map { it.id }
        return filesArray?.toLongArray() ?: longArrayOf(selectedFileId)
    }

    override fun getRecordType(): MedRecordType = medRecordType

    override fun fetchDetails(medicalDataId: Long, medicalRecordId: Long): Flowable<Long> {
        val vaccinationsUseCases = usecases

        return vaccinationsUseCases.linkVaccinationToRecord(medicalDataId, medicalRecordId)
    }

    override fun loadModel(realm: Realm, medicalDataId: Long): VaccinationModel? {
        return VaccinationModel.findById(realm, medicalDataId)
    }

    /**
     * Computed once in the initializer, so later config changes are not seen.
     */
    private val commentsEnabled: Boolean =
        jsonConfig.medicalCardTypesWithComments.contains(MedicalCardConfigTypes.Vaccinations)

    fun isCommentsEnabled(): Boolean = commentsEnabled

    override fun fillView(view: View, model: VaccinationModel, userPolicy: FamilyUserModel?) {
        val canEdit = model.access?.isCanEdit
        // Both conditions are required: the model must grant edit access and the user's
        // medicalDataAccessLevel must equal "edit". A null access or a null policy makes the view
        // read-only.
        view.setEditable(canEdit != null && canEdit && userPolicy?.medicalDataAccessLevel == "edit")
        // The config must enable comments for vaccinations and the model must also allow
        // commenting.
        view.setCommentsEnabled(isCommentsEnabled() && model.access?.isCanComment == true)

        view.setSource(model.source)
        view.setConsultationType(MedRecordConsultationType.VACCINATION.toType())
        view.setTitle(model.name)
        view.setClinic(model.clinic?.let { MiniClinicViewModel(it) })
        view.setDoctor(model.doctor?.let { MiniDoctorViewModel(it) })
        view.setDate(model.creationTime)
        view.setIntakes(model.intakes)
        view.setIntakesMultiplicity(model.intakesMultiplicity)
        view.setDigitalSignature(model.digitalSignature)
        // Null files are shown as an empty list.
        view.setFiles(model.files.orEmpty())
    }
}
