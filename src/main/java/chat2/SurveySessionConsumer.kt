/*
 * Caches each survey session it receives in a new transaction, as getSurveySession does before
 * mapping to the id.
 */
package chat2

import app.cache.ModelCacher
import me.ondoc.data.models.SurveySessionModel

object SurveySessionConsumer : (SurveySessionModel) -> Unit {

    override fun invoke(model: SurveySessionModel) {
        ModelCacher.cacheInNewTransaction(model)
    }
}
