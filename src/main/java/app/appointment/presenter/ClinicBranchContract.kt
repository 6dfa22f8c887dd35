/*
 * Presenter contract for a list of a clinic's branches. It adds city and time-zone checks over the
 * branch list and sets the selection mode.
 */
package app.appointment.presenter

import app.clinic2.ClinicAware
import app.search.filter.ListPresenterContract
import app.widgets.SelectionMode
import me.ondoc.data.models.TimeZoneOffsetModel
import me.ondoc.data.models.local.LocalClinicBranchModel

interface ClinicBranchContract<View : ClinicBranchView> : ListPresenterContract<LocalClinicBranchModel, View>,
	ClinicAware {
	fun hasSingleCity(branches: List<LocalClinicBranchModel>): Boolean
	fun getSelectionMode(): SelectionMode
	/**
	 * Picks one zone for a set of branches.
	 */
	fun resolveTimeZone(branches: List<LocalClinicBranchModel>): TimeZoneOffsetModel
}
