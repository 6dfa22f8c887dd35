/*
 * Callbacks for rendering the indicator list and confirming that it was saved.
 */
package analysis

import app.mvp.CaptchaView
import me.ondoc.data.models.local.LocalAnalysisIndicatorModel

interface AnalysisIndicatorsView : CaptchaView {
    fun notifyIndicatorsChanged()
    fun onIndicatorsSaved()
    fun showIndicators(indicators: List<LocalAnalysisIndicatorModel>)
}
