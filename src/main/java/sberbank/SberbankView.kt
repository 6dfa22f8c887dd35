/*
 * Loading view whose pay button is enabled with a deep link.
 */
package sberbank

import app.mvp.LoadingView

interface SberbankView : LoadingView {
    fun enablePayButton(link: String)
}
