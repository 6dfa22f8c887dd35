/*
 * Describes what a consultation screen must display by combining single-purpose section interfaces
 * with loading, record actions, record clicks and arguments. The presenter fills each section
 * separately through these inherited setters.
 */
package garnezo

import app.garnezo.presenter.ArgsView
import app.garnezo.presenter.CaseHistoryView
import app.garnezo.presenter.ClinicView
import app.garnezo.presenter.ComplaintsView
import app.garnezo.presenter.ConclusionView
import app.garnezo.presenter.ConnectionsView
import app.garnezo.presenter.ConsultationTypeView
import app.garnezo.presenter.DateView
import app.garnezo.presenter.DiagnosisView
import app.garnezo.presenter.DigitalSignatureDetailsView
import app.garnezo.presenter.DoctorView
import app.garnezo.presenter.FilesView
import app.garnezo.presenter.MedRecordActionsView
import app.garnezo.presenter.MkbView
import app.garnezo.presenter.RecommendationsView
import app.garnezo.presenter.RecordClickView
import app.garnezo.presenter.SourceView
import app.garnezo.presenter.TitleView
import app.mvp.LoadingView
import me.ondoc.data.models.local.LocalGarneZoRecordModel

interface ConsultationView: LoadingView, MedRecordActionsView,
    SourceView, TitleView, DateView, ConsultationTypeView, ClinicView,
    DoctorView, ComplaintsView, MkbView, DiagnosisView, ConclusionView,
    RecommendationsView, CaseHistoryView, DigitalSignatureDetailsView,
    ConnectionsView, RecordClickView, FilesView,
    ArgsView {
    /**
     * Second connection list, which ConsultationPresenter fills with medicine-type connections and
     * always marks available; treatment plans go through the inherited showConnections.
     */
    fun showConnections2(isAvailable: Boolean, connections: List<LocalGarneZoRecordModel>)
}
