package app.flow

import app.mvp.LoadingView

interface CompanyLoadingView : LoadingView {
    /**
     * Set true when loading starts and false on completion or error.
     */
    fun setLoading(isProcessing: Boolean)
    fun openWithArguments(arguments: HashMap<String, Any>)
}
