/*
 * Loading view that can also show or hide the countdown button.
 */
package app.filedownload

import app.mvp.LoadingView

interface CountdownView : LoadingView {
    fun setButtonVisible(isEnabled: Boolean)
}
