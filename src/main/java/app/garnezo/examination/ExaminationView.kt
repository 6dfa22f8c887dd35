/*
 * This gathers every view capability the examination screen needs into one interface. That lets
 * ExaminationPresenter meet MedRecordPresenter's bounds (LoadingView, MedRecordActionsView,
 * FilesView, ArgsView) and call each field setter from fillView.
 */
package app.garnezo.examination

import app.garnezo.presenter.ArgsView
import app.garnezo.presenter.ClinicView
import app.garnezo.presenter.CaseHistoryView
import app.garnezo.presenter.ComplaintsView
import app.garnezo.presenter.ConclusionView
import app.garnezo.presenter.ConnectionsView
import app.garnezo.presenter.ConsultationTypeView
import app.garnezo.presenter.DateView
import app.garnezo.presenter.DiagnosisView
import app.garnezo.presenter.DigitalSignatureDetailsView
import app.garnezo.presenter.DoctorView
import app.garnezo.presenter.FilesView
import app.garnezo.presenter.LinksView
import app.garnezo.presenter.MedRecordActionsView
import app.garnezo.presenter.MkbView
import app.garnezo.presenter.RecommendationsView
import app.garnezo.presenter.RecordClickView
import app.garnezo.presenter.SourceView
import app.garnezo.presenter.TitleView
import app.mvp.LoadingView

interface ExaminationView :
    LoadingView,
    MedRecordActionsView,
    DateView,
    TitleView,
    SourceView,
    ClinicView,
    DoctorView,
    ConsultationTypeView,
    MkbView,
    DiagnosisView,
    ComplaintsView,
    CaseHistoryView,
    ConclusionView,
    RecommendationsView,
    DigitalSignatureDetailsView,
    ConnectionsView,
    RecordClickView,
    LinksView,
    FilesView,
    ArgsView {

    /**
     * This receives the medical direction name, which may be null. fillView also passes that same
     * name to setConsultationType.
     */
    fun setSubtitle(subtitle: String?)
}
