/*
 * Callbacks for the progress state and the loaded analysis types.
 */
package analysis

import app.mvp.LoadingView
import me.ondoc.data.models.AnalysisSchemeTypeModel

interface AnalysisTypesView : LoadingView {
    fun showProgress(isLoading: Boolean)
    fun showAnalysisTypes(analyzesTypes: List<AnalysisSchemeTypeModel>)
}
