package app.appointment.presenter

import app.clinic2.ClinicAware
import app.search.filter.ListPresenterContract
import me.ondoc.data.models.local.LocalClinicBranchModel

/**
 * Branch list contract that also receives the clinic id.
 */
interface ClinicBranchContract<View : ClinicBranchView> : ListPresenterContract<LocalClinicBranchModel, View>,
	ClinicAware
