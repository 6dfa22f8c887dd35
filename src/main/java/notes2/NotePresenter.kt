/*
 * Presents one note medical record: it loads the note from Realm by id, links it to a record
 * through the clinics API, and fills a NoteView from the model. Whether comments show depends on
 * both the app config and the note's own access flags.
 */
package notes2

import app.garnezo.presenter.MedRecordContract
import app.garnezo.presenter.MedRecordPresenter
import app.user.UserIdSource
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import io.reactivex.Flowable
import io.realm.Realm
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.models.MedRecordType
import me.ondoc.data.models.NoteModel
import me.ondoc.patient.data.models.MedRecordConsultationType
import me.ondoc.platform.config.MedicalCardConfigTypes

class NotePresenter<View : NoteView>(
        userLoggedIdProvider: UserIdSource,
        private val usecases: PatientClinicsApi,
        processor: SubscriptionManager
) : MedRecordPresenter<NoteModel, View>(userLoggedIdProvider, processor), MedRecordContract<View> {


    /**
     * Fixed at construction; true only when the config lists Notes among the card types with
     * comments.
     */
    val commentsEnabled: Boolean

    init {
        val config = jsonConfig

        commentsEnabled = config.medicalCardTypesWithComments.contains(MedicalCardConfigTypes.Notes)
    }

    private var recordType = MedRecordType.NOTE


    override fun getRecordType(): MedRecordType {
        return recordType
    }

    override fun collectFileIds(selectedFileId: Long): LongArray {
        // A null model or null file list falls back to just the selected id, while an empty file
        // list gives an empty array.
        return currentModel?.files?.map { it.id }?.toLongArray() ?: longArrayOf(selectedFileId)
    }

    override fun fetchDetails(medicalDataId: Long, medicalRecordId: Long): Flowable<Long> {
        return usecases.linkNoteToMedRecord(medicalDataId, medicalRecordId)
    }

    override fun loadModel(realm: Realm, medicalDataId: Long): NoteModel? = NoteModel.findById(realm, medicalDataId)

    fun isCommentEnabled(): Boolean = commentsEnabled

    override fun fillView(view: View, model: NoteModel, userPolicy: FamilyUserModel?) {
        // Elvis binds before &&, so editing needs both note edit access and an "edit" access
        // level; a null policy gives false.
        view.setEditable(model.access?.isCanEdit ?: false && userPolicy?.medicalDataAccessLevel == "edit")
        view.setCommentsEnabled(isCommentEnabled() && (model.access?.isCanComment ?: false))

        view.setConsultationType(MedRecordConsultationType.NOTE.toType())
        view.setTitle(model.title)
        view.setDescription(model.text)
        view.setDate(model.creationTime)
        view.setFiles(model.files ?: emptyList())
    }

}
