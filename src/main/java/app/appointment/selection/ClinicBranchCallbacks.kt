/*
 * Gives the branch adapter and the branch fragment one shared selection-callback type for local
 * clinic branch models.
 */
package app.appointment.selection

import app.widgets.SelectionCallbacks
import me.ondoc.data.models.local.LocalClinicBranchModel

interface ClinicBranchCallbacks: SelectionCallbacks<LocalClinicBranchModel>
