/*
 * View for one survey question, told when the question changes locally and shown request errors,
 * extending CaptchaView.
 */
package survey2

import app.mvp.CaptchaView

interface SurveyQuestionView : CaptchaView {


    fun onQuestionUpdated()

    /** Показать ошибку запроса.  */
    fun showError(error: Throwable)
}
