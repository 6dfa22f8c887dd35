package survey3

import app.mvp.CaptchaView

/**
 * answeredText is the model's answerText passed as is and may be null.
 */
interface TextView2 : CaptchaView
{
	fun showTitle(title: String)
	
	fun showAnswerText(answeredText: String?)
}
