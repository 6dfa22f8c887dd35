/*
 * Loading view that EsiaLinkPresenter asks to open an ESIA link URL.
 */
package esia2

import app.mvp.LoadingView

interface EsiaLinkView : LoadingView {
    fun openUrl(url: String)
}
