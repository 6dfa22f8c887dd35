/*
 * Declares a paged list view whose items are specializations.
 */
package app.lannotro

import app.mvp.PagedView
import me.ondoc.data.models.SpecializationModel

interface SpecializationsView : PagedView<SpecializationModel>
