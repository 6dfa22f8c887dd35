/*
 * View contract that RangePresenter drives: a title plus optional lower and upper bounds.
 */
package survey3

import app.mvp.CaptchaView

interface RangeView : CaptchaView
{
	fun showTitle(title: String)
	
	fun showAnswerRange(answerMin: Int?, answerMax: Int?)
}
