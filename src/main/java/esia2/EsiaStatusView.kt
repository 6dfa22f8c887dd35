/*
 * Loading view that EsiaStatusPresenter tells whether ESIA is connected.
 */
package esia2

import app.mvp.LoadingView

interface EsiaStatusView : LoadingView {
    fun setConnected(connected: Boolean)
}
