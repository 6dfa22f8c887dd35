package appointment

import app.mvp.LoadingView

/**
 * Three entry points receive the same argument map for different flows.
 */
interface ArgumentsReadyView : LoadingView {
    fun showArgs(args: HashMap<String, Any>)
    fun showArgsForVisit(args: HashMap<String, Any>)
    fun showArgsWithPrice(args: HashMap<String, Any>)

    /** The appointment's refusal, shown to the user. */
    fun showError(error: Throwable)
}
