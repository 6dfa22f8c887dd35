/*
 * Caches an updated comment and makes sure one wrapper links it to its parent medical record,
 * inside one Realm transaction. On failure, the transaction is cancelled and the error is
 * rethrown.
 */
package chat2

import app.cache.ModelCacher
import io.realm.f1_2
import me.ondoc.data.models.CommentModel
import me.ondoc.data.models.MedRecordType
import me.ondoc.data.wrappers.CommentModelWrapper

class UpdateCommentAction(
        private val medicalDataId: Long
) : (CommentModel) -> Unit {

    override fun invoke(model: CommentModel) {
        f1_2.a().use { realm ->
            try {
                realm.beginTransaction()
                val modelInDb = ModelCacher.cacheModel(realm, model)
                // Reuses the existing DENTAL_CHECKUP wrapper for this parent and comment id, and
                // creates one only when none is found. Repeated updates therefore keep a single
                // wrapper.
                val wrapper = CommentModelWrapper.findByParentIdAndIdAndType(realm, medicalDataId, model.id, MedRecordType.DENTAL_CHECKUP)
                        ?: realm.copyToRealm(
                                CommentModelWrapper.create(medicalDataId, model.id, model.creationTime, MedRecordType.DENTAL_CHECKUP)
                        )
                // The index is reset from the comment's creationTime even on an existing wrapper,
                // so a changed creation time moves the comment's sort position.
                wrapper.index = model.creationTime
                wrapper.model = modelInDb
                realm.commitTransaction()
            } catch (e: Throwable) {
                if (realm.isInTransaction) {
                    realm.cancelTransaction()
                }
                throw e
            }
        }
    }
}
