/*
 * Defines the view callbacks a clinic-branches presenter drives, extending LoadingView with
 * display, visibility, mode-list and navigation operations.
 */
package app.appointment.presenter

import app.mvp.LoadingView
import me.ondoc.data.models.local.LocalClinicBranchModel

interface ClinicBranchesView : LoadingView {
    fun showClinicBranches(clinicId: Long, branches: List<LocalClinicBranchModel>)

    fun showBranchCard(
        image: String?,
        count: Int,
        address: String?,
    )

    /**
     * Takes the same image, count and address parameters as showBranchCard.
     */
    fun showBranchSummary(
        image: String?,
        count: Int,
        address: String?,
    )

    fun setVisible(isVisible: Boolean)

    fun setAvailableModes(modes: List<String>)

    fun openClinic(clinicId: Long)

    fun showImageAndName(image: String?, name: String?)

    fun showImageAndAddress(image: String?, address: String?)

    /**
     * Arguments are passed as an untyped mutable map.
     */
    fun navigate(arguments: HashMap<String, Any>)
}
