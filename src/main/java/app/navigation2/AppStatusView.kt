/*
 * View contract for reporting a deprecated or disabled app.
 */
package app.navigation2

import app.mvp.CaptchaView

interface AppStatusView : CaptchaView {

    fun showDeprecated()
    fun showDisabled()
}
