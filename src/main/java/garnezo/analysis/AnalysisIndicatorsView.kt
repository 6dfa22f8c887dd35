/*
 * View that receives the list of analysis indicators to display.
 */
package garnezo.analysis

import app.mvp.CaptchaView
import me.ondoc.data.models.AnalysisIndicatorDetailsModel

interface AnalysisIndicatorsView : CaptchaView {
    fun showIndicators(items: List<AnalysisIndicatorDetailsModel>)
}
