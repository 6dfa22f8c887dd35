/*
 * Callbacks a branch presenter drives: the branch list, section visibility, the count-and-address
 * summary and updated arguments.
 */
package appointment2

import app.mvp.LoadingView
import me.ondoc.data.models.local.LocalClinicBranchModel

interface ClinicBranchesView : LoadingView{
    fun showClinicBranches(clinicId:Long, branches: List<LocalClinicBranchModel>)
    fun setBranchesVisible(isVisible: Boolean)
    fun showBranchSummary(count: Int, address: String?)
    fun showArguments(arguments: HashMap<String, Any>)
}
