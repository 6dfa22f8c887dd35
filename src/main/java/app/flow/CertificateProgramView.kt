package app.flow

import app.mvp.LoadingView

interface CertificateProgramView : LoadingView {
    /**
     * Receives the collected args to open the next screen.
     */
    fun openWithArguments(arguments: HashMap<String, Any>)
}
