/*
 * Lets the list presenter hand the ordered indicator keys to the screen.
 */
package app.monitoring.indicators

import app.mvp.CaptchaView

interface VeltaRoListView: CaptchaView {

    fun showIndicators(indicators: List<String>)

}
