package timezone

import app.mvp.LoadingView

interface CurrentTimeZoneView: LoadingView {
    fun showTimeZoneOffset(timeZoneOffset: String?)

    fun onLoadingFinished()

    fun showAutoDetect(isAuto: Boolean)

    /**
     * For both progress callbacks, a non-null error means it finished with a failure.
     */
    fun onUpdateTimeZoneProgress(isInProgress: Boolean, error: Throwable? = null)

    fun showTimeZoneName(timeZoneName: String?)

    fun onLoadingTimeZoneDataProgress(isInProgress: Boolean, error: Throwable? = null)
}
