/*
 * Screen contract for a treatment plan record. It combines the shared record views with
 * plan-specific callbacks for deadline state, purpose, issuer and appointment sections, and the
 * completion button.
 */
package wz

import app.garnezo.presenter.ArgsView
import app.garnezo.presenter.ClinicView
import app.garnezo.presenter.ComplaintsView
import app.garnezo.presenter.ConsultationTypeView
import app.garnezo.presenter.DateView
import app.garnezo.presenter.DiagnosisView
import app.garnezo.presenter.DigitalSignatureDetailsView
import app.garnezo.presenter.DoctorView
import app.garnezo.presenter.FilesView
import app.garnezo.presenter.MedRecordActionsView
import app.garnezo.presenter.MkbView
import app.garnezo.presenter.RecommendationsView
import app.garnezo.presenter.SourceView
import app.garnezo.presenter.TitleView
import app.mvp.LoadingView
import me.ondoc.data.models.TreatmentPlanState
import me.ondoc.patient.data.models.vm.MiniClinicViewModel
import me.ondoc.patient.data.models.vm.MiniDoctorViewModel

interface TreatmentPlanScreenView : LoadingView, MedRecordActionsView,
  TitleView, ConsultationTypeView, SourceView, DateView,
  ClinicView, DoctorView, ComplaintsView, MkbView, DiagnosisView,
  RecommendationsView, DigitalSignatureDetailsView, ArgsView,
  FilesView {

  /**
   * date is the completion time for COMPLETED, null for NO_DEADLINE and the deadline otherwise;
   * isCanEditData is false only for the "view" access level.
   */
  fun setPlanState(treatmentPlanState: TreatmentPlanState, date: Long?, isCanEditData: Boolean)

  fun setPurpose(purpose: String?)

  fun showAppointmentInfo(show: Boolean)

  fun showIssuerInfo(show: Boolean)

  /**
   * isCanAppointment is true only with the config flag and the "edit" access level.
   */
  fun showClinicAppointment(clinic: MiniClinicViewModel?, isCanAppointment: Boolean)

  fun showDoctorAppointment(doctor: MiniDoctorViewModel?, isCanAppointment: Boolean)

  /**
   * Receives the negation of the plan's completion state, so true means the plan is still open.
   */
  fun showCompletionButton(isCompleted: Boolean)
}
