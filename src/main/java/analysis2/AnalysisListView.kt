/*
 * Paged view that receives analysis status items from the presenter.
 */
package analysis2

import app.mvp.PagedView
import me.ondoc.data.models.AnalysisStatusModel

interface AnalysisListView : PagedView<AnalysisStatusModel>
