/*
 * View contract for online consultations: the program list, choosing a consultation type by clinic
 * and program id, two card lists, and highlighting one program.
 */
package app.feed

import app.mvp.LoadingView
import app.widgets.TypedItem
import me.ondoc.data.models.ProgramModel

interface OnlineConsultationsView : LoadingView {
    fun showPrograms(programs: List<ProgramModel>)
    fun showConsultationTypes(companyId: Long?, programId: Long, availableConsultationTypes: List<String>)
    fun showOnlineDoctors(data: List<TypedItem>)
    fun showTelemedDoctors(data: List<TypedItem>)
    fun highlightProgram(programId: Long)
}
