/*
 * Declares a presenter contract, typed by a ClinicBranchesView, that also accepts an arguments
 * map.
 */
package appointment2

import app.mvp.TaggedPresenter
import appointment.ArgsAware

interface ClinicBranchPresenterContract<View : ClinicBranchesView>: TaggedPresenter<View>, ArgsAware
