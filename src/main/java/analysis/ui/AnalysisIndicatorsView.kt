/*
 * Callbacks that indicator rows raise toward their screen. Add and edit must be implemented, while
 * the five per-field change hooks default to doing nothing; selection comes from
 * SelectionCallbacks keyed by Long.
 */
package analysis.ui

import app.widgets.SelectionCallbacks
import me.ondoc.data.models.local.LocalAnalysisIndicatorModel

interface AnalysisIndicatorsView : SelectionCallbacks<Long> {
    fun onAddIndicatorClick()
    fun onEditIndicator(model: LocalAnalysisIndicatorModel)
    fun onValueChanged(value: String, position: Int) {}
    fun onTitleChanged(title: String, position: Int) {}
    fun onUnitChanged(unit: String, position: Int) {}
    fun onNormalChanged(normal: String, position: Int) {}
    fun onCommentChanged(comment: String, position: Int) {}
}
