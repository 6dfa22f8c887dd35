/*
 * Renumbers indicators by position and re-emits them for flatMap. Each model's id is overwritten
 * in place with its index, so three indicators get ids 0, 1 and 2. The list is wrapped in a
 * one-item Flowable.
 */
package garnezo.analysis

import io.reactivex.Flowable
import me.ondoc.data.models.AnalysisIndicatorDetailsModel
import org.reactivestreams.Publisher

object IndicatorsIdAssigner : (List<AnalysisIndicatorDetailsModel>) -> Publisher<out List<AnalysisIndicatorDetailsModel>> {

    override fun invoke(indicators: List<AnalysisIndicatorDetailsModel>): Publisher<out List<AnalysisIndicatorDetailsModel>> {
        return indicators
            .mapIndexed { index, indicatorModel ->
                indicatorModel.id = index.toLong()
                indicatorModel
            }
            .let { Flowable.just(it) }
    }
}
