/*
 * Presenter contract for a survey session screen, joining a tagged presenter with the survey
 * session id delegate.
 */
package survey2

import app.mvp.TaggedPresenter
import me.ondoc.data.models.SurveySessionIdDelegate

interface SurveySessionPresenter<V : SurveySessionView> : TaggedPresenter<V>, SurveySessionIdDelegate
