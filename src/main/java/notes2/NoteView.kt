/*
 * View for a note record that combines the shared record view roles with a description setter.
 */
package notes2

import app.garnezo.presenter.ArgsView
import app.garnezo.presenter.ConsultationTypeView
import app.garnezo.presenter.DateView
import app.garnezo.presenter.FilesView
import app.garnezo.presenter.MedRecordActionsView
import app.garnezo.presenter.SourceView
import app.garnezo.presenter.TitleView
import app.mvp.LoadingView

interface NoteView : LoadingView, MedRecordActionsView, SourceView, TitleView, DateView, ConsultationTypeView, ArgsView, FilesView {

    /**
     * Receives the note text, which may be null.
     */
    fun setDescription(description: String?)
}
