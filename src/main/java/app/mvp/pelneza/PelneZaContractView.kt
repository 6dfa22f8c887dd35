/*
 * Combines the view interfaces a medical record detail screen needs into one contract, so a single
 * view type can receive all the fields, actions and callbacks a record presenter drives. It adds
 * two methods of its own, for opening a linked record and for receiving linked records.
 */
package app.mvp.pelneza

import app.mvp.LoadingView
import app.garnezo.presenter.ArgsView
import app.garnezo.presenter.CaseHistoryView
import app.garnezo.presenter.CheckupCallbacks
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
import app.garnezo.presenter.ToothView2
import me.ondoc.data.models.local.LocalGarneZoRecordModel

interface PelneZaContractView :
    LoadingView, MedRecordActionsView, ConsultationTypeView,
    TitleView, SourceView, DateView, ClinicView, DoctorView,
    ToothView2, ComplaintsView, MkbView, DiagnosisView,
    ConclusionView, RecommendationsView, CaseHistoryView,
    CheckupCallbacks, DigitalSignatureDetailsView, ConnectionsView,
    RecordClickView, FilesView, ArgsView {

    /**
     * The default body does nothing, so an implementer that does not override it ignores the
     * request to open a linked record.
     */
    fun showMedRecord(medicalDataId: Long, medRecordId: Long) {

    }

    /**
     * The flag says whether the connections section is available, and the list holds the linked
     * records to show in it.
     */
    fun setMedRecordConnections(isAvailable: Boolean, connections: List<LocalGarneZoRecordModel>)

}
