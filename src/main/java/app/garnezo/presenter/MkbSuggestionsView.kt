/*
 * A captcha-capable view that receives MKB suggestion lists and search progress, with an optional
 * error.
 */
package app.garnezo.presenter

import app.mvp.CaptchaView
import me.ondoc.data.models.MkbModel

interface MkbSuggestionsView : CaptchaView {
    fun setMkbSuggestions(suggestions: List<MkbModel>)
    fun showSearchProgress(isInProgress: Boolean, error: Throwable? = null)
}
