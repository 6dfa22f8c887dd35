package app.appointment.presenter

/**
 * Branch filter modes of the appointment branch picker. The presenter keeps the mode as one of
 * these strings in its saved state; the filter list shows them by the call forms below.
 */
object ClinicBranchMode {
    const val auto = "auto"
    const val clinic = "all_branches"
    const val branch = "current"
    const val city = "by_city"
    const val nearby = "my_branches"

    fun allBranches() = clinic
    fun byCity() = city
    fun current() = branch
    fun myBranches() = nearby
}
