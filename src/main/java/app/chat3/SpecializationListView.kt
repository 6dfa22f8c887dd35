/*
 * View for a paged list of specializations that also supports selecting specializations.
 */
package app.chat3

import app.mvp.PagedView
import app.search.filter.SelectionModeView
import me.ondoc.data.models.SpecializationModel

interface SpecializationListView : PagedView<SpecializationModel>, SelectionModeView<SpecializationModel>
