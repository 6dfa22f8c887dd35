/*
 * Reduces a survey session to its id, which is the value getSurveySession emits.
 */
package chat2

import me.ondoc.data.models.SurveySessionModel

object SurveySessionIdMapper : (SurveySessionModel) -> Long {

    override fun invoke(it: SurveySessionModel): Long = it.id
}
