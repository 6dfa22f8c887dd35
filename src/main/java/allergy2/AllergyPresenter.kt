/*
 * Presents one allergy medical record, reading the model from Realm by id and pushing its fields
 * into an AllergyView. The base MedRecordPresenter drives loading and calls loadModel,
 * fetchDetails, collectFileIds and fillView, while this class supplies the allergy-specific parts.
 * fillView decides editing and commenting from the model's access flags, the family-user policy
 * and the JSON config.
 */
package allergy2

import app.garnezo.presenter.MedRecordContract
import app.garnezo.presenter.MedRecordPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import chat2.PatientClinicsApi
import io.reactivex.Flowable
import io.realm.Realm
import me.ondoc.data.models.AllergyModel
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.models.MedRecordType
import me.ondoc.patient.data.models.MedRecordConsultationType
import me.ondoc.platform.config.MedicalCardConfigTypes

class AllergyPresenter<View: AllergyView>(
    userLoggedIdProvider: UserIdSource,
    val usecases: PatientClinicsApi,
    processor: SubscriptionManager)
    : MedRecordPresenter<AllergyModel, View>(userLoggedIdProvider, processor), MedRecordContract<View> {

    private var recordType: MedRecordType = MedRecordType.ALLERGY
    override fun getRecordType(): MedRecordType = recordType

    override fun loadModel(realm: Realm, medicalDataId: Long): AllergyModel? = AllergyModel.findById(realm, medicalDataId)

    /**
     * Returns the ids of every file on the currently loaded model. Only when no model or file list
     * is present does it fall back to the selected id alone, so an empty file list yields an empty
     * array.
     */
    override fun collectFileIds(selectedFileId: Long): LongArray = currentModel?.files?.map { it.id }?.toLongArray() ?: longArrayOf(selectedFileId)

    override fun fetchDetails(medicalDataId: Long, medicalRecordId: Long): Flowable<Long>
    = usecases.addAllergyToMedRecord(medicalDataId, medicalRecordId)

    fun hasCommentsEnabled(): Boolean = jsonConfig.medicalCardTypesWithComments.contains(MedicalCardConfigTypes.Allergies)

    override fun fillView(view: View, model: AllergyModel, userPolicy: FamilyUserModel?) {
        // Editing needs both the model's edit flag and a policy level of exactly "edit", so a null
        // access or a null policy makes the record read-only.
        view.setEditable(if (model.access?.isCanEdit == true && userPolicy?.medicalDataAccessLevel == "edit") true else false)
        // Comments need the config to list Allergies and the model to allow commenting.
        view.setCommentsEnabled(hasCommentsEnabled() && model.access?.isCanComment == true)
        view.setSource(model.source)
        view.setConsultationType(MedRecordConsultationType.ALLERGY.toType())
        view.setTitle(model.title)
        view.setDate(model.creationTime)
        view.showAllergen(model.allergen, model.state)
        view.setFiles(model.files.orEmpty())
    }
}
