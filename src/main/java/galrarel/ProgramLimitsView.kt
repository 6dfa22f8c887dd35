/*
 * Paged view contract whose items are option-with-limit view models.
 */
package galrarel

import app.mvp.PagedView
import me.ondoc.patient.data.models.vm.GalraRelLimitsAndOptionsViewModel

interface ProgramLimitsView : PagedView<GalraRelLimitsAndOptionsViewModel>
