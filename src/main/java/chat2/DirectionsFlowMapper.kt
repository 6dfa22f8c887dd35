/*
 * Turns a directions list into a Flowable that emits each element in order and then completes, for
 * use in flatMap.
 */
package chat2

import io.reactivex.Flowable
import me.ondoc.data.models.DirectionModel
import org.reactivestreams.Publisher

internal object DirectionsFlowMapper: (List<DirectionModel>) -> Publisher<out DirectionModel> {
    override fun invoke(it: List<DirectionModel>): Publisher<out DirectionModel> {
        return Flowable.fromIterable(it)
    }
}
