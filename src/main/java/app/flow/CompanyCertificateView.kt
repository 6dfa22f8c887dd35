package app.flow

import app.mvp.LoadingView

interface CompanyCertificateView : ProcessingView, LoadingView {
    /**
     * Receives the args, including the clinic id, to open the next screen.
     */
    fun openWithArguments(arguments: HashMap<String, Any>)
}
