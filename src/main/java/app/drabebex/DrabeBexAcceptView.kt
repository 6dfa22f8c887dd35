package app.drabebex

import app.mvp.CaptchaView

/** Receives the flow's arguments once the agreement is accepted, to open the next step. */
interface DrabeBexAcceptView : CaptchaView {
    fun showAcceptArguments(args: HashMap<String, Any>)
}
