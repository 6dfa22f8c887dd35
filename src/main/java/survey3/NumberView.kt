/*
 * View contract that NumberPresenter drives: a title and an optional saved number.
 */
package survey3

import app.mvp.CaptchaView

interface NumberView : CaptchaView
{
	fun showTitle(title: String)
	
	fun showAnswerNumber(answeredNumber: Long?)
}
