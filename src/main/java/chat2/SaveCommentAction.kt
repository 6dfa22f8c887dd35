/*
 * Stores a comment returned by the server and adds a new wrapper linking it to the parent medical
 * record, all inside one Realm transaction. On failure, the transaction is cancelled and the error
 * is rethrown.
 */
package chat2

import app.cache.ModelCacher
import io.realm.f1_2
import me.ondoc.data.models.CommentModel
import me.ondoc.data.models.MedRecordType
import me.ondoc.data.wrappers.CommentModelWrapper

class SaveCommentAction(
        private val medicalDataId: Long
) : (CommentModel) -> Unit {

    override fun invoke(model: CommentModel) {
        f1_2.a().use { realm ->
            try {
                realm.beginTransaction()
                val modelInDb = ModelCacher.cacheModel(realm, model)
                // The wrapper always has type DENTAL_CHECKUP. It is keyed by parent id, comment id
                // and creation time, and is then pointed at the cached copy of the comment.
                realm.copyToRealm(
                        CommentModelWrapper.create(medicalDataId, model.id, model.creationTime, MedRecordType.DENTAL_CHECKUP)
                ).model = modelInDb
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
