/*
 * Declares the screen contract for a vaccination record by combining the shared loading, action
 * and detail views with two intake setters, which VaccinationPresenter.fillView calls.
 */
package vaccination

import app.garnezo.presenter.ArgsView
import app.garnezo.presenter.ClinicView
import app.garnezo.presenter.ConsultationTypeView
import app.garnezo.presenter.DateView
import app.garnezo.presenter.DigitalSignatureDetailsView
import app.garnezo.presenter.DoctorView
import app.garnezo.presenter.FilesView
import app.garnezo.presenter.MedRecordActionsView
import app.garnezo.presenter.SourceView
import app.garnezo.presenter.TitleView
import app.mvp.LoadingView
import me.ondoc.data.models.VaccineIntakeModel

interface VaccinationView : LoadingView, MedRecordActionsView, SourceView,
        TitleView, DateView, ConsultationTypeView, ClinicView, DoctorView,
        DigitalSignatureDetailsView, ArgsView, FilesView {
    fun setIntakesMultiplicity(value: String?)
    /**
     * Receives model.intakes unchanged, so it may be null.
     */
    fun setIntakes(intakes: List<VaccineIntakeModel>?)
}
