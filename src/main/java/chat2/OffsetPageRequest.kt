/*
 * Turns a page request into a function that fetches the page for an offset and emits it paired
 * with that offset, so it can be used in flatMap.
 */
package chat2

import io.reactivex.Flowable
import me.ondoc.data.models.ClinicGroupModel
import org.reactivestreams.Publisher

class OffsetPageRequest(
    private val request: (Long) -> Flowable<List<ClinicGroupModel>>
) : (Long) -> Publisher<out Pair<Long, List<ClinicGroupModel>>> {

    override fun invoke(offset: Long): Publisher<out Pair<Long, List<ClinicGroupModel>>> {
        // Flowable.just emits once, so zip yields at most one pair even if request emits more.
        return Flowable.zip(
            Flowable.just(offset),
            request(offset)
        ) { l, data ->
            pairWithOffset(l, data)
        }
    }

    private fun pairWithOffset(l: Long, data: List<ClinicGroupModel>): Pair<Long, List<ClinicGroupModel>> {
        return l to data
    }
}
