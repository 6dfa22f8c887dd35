/*
 * Presenter contract for one survey question, joining a tagged presenter with the survey session
 * id delegate.
 */
package survey2

import app.mvp.TaggedPresenter
import me.ondoc.data.models.SurveySessionIdDelegate

interface SurveyQuestionPresenter<V : SurveyQuestionView> : TaggedPresenter<V>, SurveySessionIdDelegate
