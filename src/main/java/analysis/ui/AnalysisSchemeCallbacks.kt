/*
 * Selection callbacks for scheme type rows, delivering an AnalysisSchemeTypeModel to onSelected.
 */
package analysis.ui

import app.widgets.SelectionCallbacks
import me.ondoc.data.models.AnalysisSchemeTypeModel

interface AnalysisSchemeCallbacks : SelectionCallbacks<AnalysisSchemeTypeModel>
