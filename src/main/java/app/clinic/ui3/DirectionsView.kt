/*
 * Declares a paged direction list view that also accepts a selection mode.
 */
package app.clinic.ui3

import app.mvp.PagedView
import app.search.filter.SelectionModeView
import me.ondoc.data.models.DirectionModel

interface DirectionsView : PagedView<DirectionModel>, SelectionModeView<DirectionModel>
