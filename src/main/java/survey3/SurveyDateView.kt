/*
 * View side of a date question: shows its title and answer date.
 */
package survey3

import app.mvp.CaptchaView

interface SurveyDateView: CaptchaView {

    fun setTitle(title: String)

    fun setAnswerDate(answeredDate: String?)

}
