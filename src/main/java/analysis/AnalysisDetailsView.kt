/*
 * Callbacks through which AnalysisDetailsPresenterImpl renders the analysis fields, the file list
 * and the progress state. onAnalysisProgress takes an optional error, so one call can end progress
 * and report a failure.
 */
package analysis

import app.mvp.CaptchaView
import me.ondoc.data.models.local.LocalFileModel

interface AnalysisDetailsView : CaptchaView {
    fun clearClinic()
    fun hideDeleteOption()
    fun showAnalysisDate(analysisDate: Long?)
    fun openAnalysis(analysisId: Long)
    fun onAnalysisProgress(isInProgress: Boolean, error: Throwable? = null)
    fun showFiles(files: List<LocalFileModel>)
    fun showClinicName(clinicName: String?)
    fun showFileSelection(ids: LongArray, selectedId: Long)
    fun showDoctor(name: String?, surname: String?, patronymic: String?)
    fun clearDoctor()
    fun showReport(report: String?)
    fun showTitle(analysisTitle: String?)
    fun showDate(date: Long?)
}
