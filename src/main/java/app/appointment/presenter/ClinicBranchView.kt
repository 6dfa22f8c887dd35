/*
 * A list view with a selection mode that displays LocalClinicBranchModel items.
 */
package app.appointment.presenter

import app.search.filter.SelectionModeListView
import me.ondoc.data.models.local.LocalClinicBranchModel

interface ClinicBranchView : SelectionModeListView<LocalClinicBranchModel>
