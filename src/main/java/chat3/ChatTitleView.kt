/*
 * Single callback for showing or clearing the chat title.
 */
package chat3

import app.mvp.CaptchaView

interface ChatTitleView : CaptchaView {
    fun showTitle(name: String?)
}
