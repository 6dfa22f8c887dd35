/*
 * Declares the presenter contract for a clinic-branches screen, bound to ClinicBranchesView and
 * receiving its arguments through ArgsAware.
 */
package app.appointment.presenter

import app.mvp.TaggedPresenter
import appointment.ArgsAware
import me.ondoc.data.models.TimeZoneOffsetModel
import me.ondoc.data.models.local.LocalClinicBranchModel

interface ClinicBranchesScreen : TaggedPresenter<ClinicBranchesView>, ArgsAware {
    fun openByMode()
    fun showModes()
    fun setMode(mode: String)
    /**
     * The time zone offset is nullable, so implementations must handle its absence.
     */
    fun setBranches(branches: List<LocalClinicBranchModel>, timeZoneOffsetModel: TimeZoneOffsetModel?)
    fun setCity(city: Pair<Long, String>)
}
