/*
 * View callbacks for listing a program's clinic groups and moving on to a chosen company or its
 * programs.
 */
package clinic

import app.flow.ProcessingView
import app.mvp.LoadingView
import me.ondoc.data.models.ProgramClinicGroupModel

interface ProgramView : ProcessingView, LoadingView {
    fun showPrograms(items: List<ProgramClinicGroupModel>?)
    fun showProgramSelection()
    fun openCompany(companyId: Long)
    fun openCompanyPrograms(companyId: Long)
}
