/*
 * View for one analysis record, assembled from the shared medical record view interfaces. It adds
 * two calls. setActionsVisible is driven by whether the analysis has indicator data, and
 * openMedicalRecord receives the presenter's medicalDataId when the record is clicked.
 */
package garnezo.analysis

import app.garnezo.presenter.ArgsView
import app.garnezo.presenter.ClinicView
import app.garnezo.presenter.ConclusionView
import app.garnezo.presenter.ConsultationTypeView
import app.garnezo.presenter.DateView
import app.garnezo.presenter.DigitalSignatureDetailsView
import app.garnezo.presenter.DoctorView
import app.garnezo.presenter.FilesView
import app.garnezo.presenter.MedRecordActionsView
import app.garnezo.presenter.SourceView
import app.garnezo.presenter.TitleView
import app.mvp.LoadingView

interface AnalysisView : LoadingView, MedRecordActionsView, SourceView, TitleView, DateView, ClinicView, DoctorView, ConsultationTypeView, ConclusionView, DigitalSignatureDetailsView, ArgsView, FilesView {
    fun setActionsVisible(show: Boolean)
    fun openMedicalRecord(medicalDataId: Long)

}
