/*
 * Implements the comment operations for medical records against the patient endpoints and keeps
 * the local Realm comment cache in step. Creating or updating a comment caches the comment the
 * server returns, together with a wrapper tied to the parent record. Deleting removes the wrapper
 * and the comment locally once the server call completes. Counting loads comment pages into the
 * cache and emits each page's size. Every flow returned by the overridden methods runs on IO
 * schedulers.
 */
package chat2

import app.realm.cache.cacheModelListWithParent
import app.realm.cache.countChildrenFlowable
import app.realm.cache.withIoSchedulers
import io.reactivex.Flowable
import io.realm.f1_2
import me.ondoc.data.models.CommentModel
import me.ondoc.data.models.MedRecordType
import me.ondoc.data.wrappers.CommentModelWrapper
import me.ondoc.patient.data.PatientEndpoints

class CommentRepositoryImpl(
        private val patientEndpoints: PatientEndpoints
) : MedRecordApi {

    /**
     * The comment returned by the server is cached with a wrapper for medicalDataId before the
     * stream is mapped to Unit. Here mood and files are passed on as they are, even when null.
     */
    override fun createRecord(type: MedRecordType, medicalDataId: Long, madeAt: String, comment: String?, mood: String?, files: List<Long>?): Flowable<Unit> {
        return patientEndpoints.addComment(type.toType(), medicalDataId, madeAt, comment, mood, files)
                .doOnNext(SaveCommentAction(medicalDataId))
                .map(DiscardCommentConsumer)
                .withIoSchedulers()
    }

    /**
     * Local rows are removed only in doOnComplete, so a request that errors leaves the cache
     * untouched.
     */
    override fun deleteComment(type: MedRecordType, medicalDataId: Long, commentId: Long): Flowable<Unit> {
        return patientEndpoints.removeComment(type.toType(), medicalDataId, commentId)
                .doOnComplete {
                    f1_2.a().use { realm ->
                        try {
                            realm.beginTransaction()
                            // The wrapper is deleted first and the comment after it. A lookup that
                            // finds nothing is skipped without error.
                            CommentModelWrapper.findByParentIdAndIdAndType(realm, medicalDataId, commentId, type)?.deleteFromRealm()
                            CommentModel.findById(realm, commentId)?.deleteFromRealm()
                            realm.commitTransaction()
                        } catch (e: Throwable) {
                            if (realm.isInTransaction) {
                                realm.cancelTransaction()
                            }
                            throw e
                        }
                    }
                }
                .map { Unit }
                .withIoSchedulers()
    }

    override fun updateRecord(type: MedRecordType, medicalDataId: Long, commentId: Long, madeAt: String, comment: String?, mood: String?, files: List<Long>?): Flowable<Unit> {
        // A null mood becomes an empty string and a null files list becomes an empty list before
        // the request is sent.
        return patientEndpoints.updateComment(type.toType(), medicalDataId, commentId, madeAt, comment, mood
                ?: "", files ?: emptyList())
                .doOnNext(UpdateCommentAction(medicalDataId))
                .map(DiscardUpdatedCommentConsumer)
                .withIoSchedulers()
    }

    /**
     * countChildrenFlowable supplies offsets, and each offset loads a page paired with it. Each
     * page is cached under the parent record, and its size is emitted; a page of 20 comments emits
     * 20. This flow uses the endpoints passed in and applies no schedulers itself.
     */
    fun buildCommentCountFlow(endpoints: PatientEndpoints, withOffset: Boolean, type: MedRecordType, medicalDataId: Long): Flowable<Int> {
        return countChildrenFlowable(withOffset, CommentModelWrapper, type, medicalDataId)
                .flatMap(CommentPageLoader(type, endpoints, medicalDataId)::invoke)
                .cacheModelListWithParent(CommentModelWrapper, type, medicalDataId)
                .map(CommentCountMapper)
    }

    /**
     * Supplies this repository's endpoints and adds the IO schedulers that buildCommentCountFlow
     * leaves out.
     */
    override fun countComments(withOffset: Boolean, type: MedRecordType, medicalDataId: Long): Flowable<Int> {
        val flow = buildCommentCountFlow(
                endpoints = patientEndpoints,
                withOffset = withOffset,
                type = type,
                medicalDataId = medicalDataId
        )
        return flow.withIoSchedulers()
    }
}
