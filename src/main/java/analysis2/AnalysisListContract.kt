/*
 * Binds the analysis-status loading contract to views of type AnalysisListView.
 */
package analysis2

import app.mvp.Loadable
import me.ondoc.data.models.AnalysisStatusModel

interface AnalysisListContract<View : AnalysisListView> : Loadable<AnalysisStatusModel, View>
