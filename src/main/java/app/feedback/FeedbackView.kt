/*
 * Extends the loading view with a hook for filling in an email address.
 */
package app.feedback

import app.mvp.LoadingView

interface FeedbackView : LoadingView{
    fun setEmail(email : String)
}
