/*
 * View contract for an allergy record, combining the shared record views and adding one call that
 * shows the allergen with its reaction text.
 */
package allergy2

import app.garnezo.presenter.ArgsView
import app.garnezo.presenter.ConsultationTypeView
import app.garnezo.presenter.DateView
import app.garnezo.presenter.FilesView
import app.garnezo.presenter.MedRecordActionsView
import app.garnezo.presenter.SourceView
import app.garnezo.presenter.TitleView
import app.mvp.LoadingView

interface AllergyView: LoadingView, MedRecordActionsView, SourceView, DateView, TitleView, FilesView, ArgsView,
    ConsultationTypeView {
    fun showAllergen(allergen: String?, reaction: String?)
}
