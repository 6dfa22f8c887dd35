/*
 * Presenter contract for a single survey question, tagged and identified by question id.
 */
package survey3

import app.mvp.CaptchaView
import app.mvp.TaggedPresenter
import me.ondoc.data.models.SurveyQuestionIdDelegate

interface SurveyQuestionContract<View: CaptchaView> : TaggedPresenter<View>, SurveyQuestionIdDelegate
