/*
 * Loads one page of comments for a medical record and tags the page with the offset it was
 * requested at. Downstream caching can then tell where the page belongs.
 */
package chat2

import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import me.ondoc.data.models.CommentModel
import me.ondoc.data.models.MedRecordType
import me.ondoc.patient.data.PatientEndpoints
import org.reactivestreams.Publisher

class CommentPageLoader(
        private val type: MedRecordType,
        private val endpoints: PatientEndpoints,
        private val medicalDataId: Long
) : (Long) -> Publisher<Pair<Long, List<CommentModel>>> {

    /**
     * zip pairs the single offset with the first emitted page only. Any later page emission has no
     * partner and never reaches downstream.
     */
    override fun invoke(offset: Long): Publisher<Pair<Long, List<CommentModel>>> {
        // Pairs the requested offset with the page loaded for it
        return Flowable.zip(
                Flowable.just(offset),
                endpoints.getComments(type.toType(), medicalDataId, offset),
                BiFunction { pageOffset: Long, data: List<CommentModel> -> pageOffset to data }
        )
    }
}
