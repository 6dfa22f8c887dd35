/*
 * View contract that RatingPresenter drives: a title and the saved rating index, which may be
 * null.
 */
package survey3

import app.mvp.CaptchaView

interface RatingView : CaptchaView
{
	fun showTitle(title: String)
	
	fun showRating(answeredRating: Int?)
}
