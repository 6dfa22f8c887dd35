/*
 * Presenter contract for a survey session, tagged and identified by session id.
 */
package survey3

import app.mvp.TaggedPresenter
import me.ondoc.data.models.SurveySessionIdDelegate

interface SurveySessionContract<View: SurveySessionView> : TaggedPresenter<View>, SurveySessionIdDelegate
