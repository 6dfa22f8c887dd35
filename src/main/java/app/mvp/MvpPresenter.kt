package app.mvp

import app.core2.Destroyable2

interface MvpPresenter<View : CaptchaView> : Destroyable2 {

    fun bind(view: View)

    fun restoreState(state: Map<String, Any?>)

    fun start()

    fun stop()

    fun unbind()

    fun viewIsReady(isFirstStart: Boolean)

    /**
     * Exposed as a mutable HashMap, so callers can write entries directly.
     */
    val state: HashMap<String, Any?>

}
