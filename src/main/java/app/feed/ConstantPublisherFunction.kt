/*
 * Flat-map function that ignores the clinic result and returns the same Boolean flowable on every
 * call, so that flowable runs after the clinic load.
 */
package app.feed

import io.reactivex.Flowable
import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.NullableRxResult
import org.reactivestreams.Publisher

internal class ConstantPublisherFunction(
    private val flowable: Flowable<Boolean>,
) : io.reactivex.functions.Function<NullableRxResult<ClinicModel>, Publisher<out Boolean>> {


    override fun apply(it: NullableRxResult<ClinicModel>): Publisher<out Boolean> = flowable
}
