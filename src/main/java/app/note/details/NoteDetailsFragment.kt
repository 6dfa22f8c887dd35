/*
 * Detail screen for a note medical record, built on the shared med-record details fragment. It
 * binds the title, date, description and file views and creates its presenter in createPresenter.
 * Item selection, refresh, the edit menu action and file selection are forwarded to the
 * presenter's note and file delegates. When the view is destroyed, it sends a NullifyId event for
 * the record id taken from its arguments. Opening documents and signatures does nothing on this
 * screen.
 */
package app.note.details

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import analytics.logEvent
import app.bootstrap.DependencyAccess
import app.documents.event.DocumentEvent
import app.documents.usecase.DocumentRecyclerViewOnEventUseCase
import app.filedownload.FileDownloadView
import app.logging.Logger
import app.medrecord.allergy.MedRecordDetailsFragment
import app.mvp.MvpPresenter
import app.resources2.R
import app.strings.R as StringsR
import app.ui.ext.setTextOrHide
import app.viewfinder.fragmentView
import auth.presenter.LogoutAware
import notes2.NoteView
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

class NoteDetailsFragment: MedRecordDetailsFragment(), NoteView, FileDownloadView, LogoutAware {
    override lateinit var presenter: NoteDetailsPresenter

    override val titleView by fragmentView<TextView>(R.id.fnd_tv_title)
    override val dateView by fragmentView<TextView>(R.id.fnd_tv_clinic_date)
    private val descriptionLabel by fragmentView<TextView>(R.id.fnd_tv_description)
    override val filesLabelView by fragmentView<TextView>(R.id.fnd_tv_documents_title)
    override val filesRecyclerView by fragmentView<RecyclerView>(R.id.fnd_rv_images)

    override fun setDescription(description: String?) {
        descriptionLabel.setTextOrHide(description)
    }

    override val layoutResId: Int
        get() = R.layout.fragment_note_details

    /**
     * Exposes the same presenter under the untyped MvpPresenter type.
     */
    val basePresenter: MvpPresenter<*>
        get() = presenter
    override val titleRes = StringsR.string.medrecord_type_note

    /**
     * Resolved lazily by Koin on first access, which in this class is onDestroyView.
     */
    val dependency: DocumentRecyclerViewOnEventUseCase by inject()

    override fun createPresenter() {
        presenter = NoteDetailsPresenter(
            get(),
            DependencyAccess.getSettingsStore(),
            DependencyAccess.getSessionStore()
        )
    }

    override fun setSelectedFiles(id: Long, files: LongArray) {
        presenter.fileHandlerDelegate.downloadImage(id, files)
    }

    override fun setTitle(title: String?) {
        // A null or empty title falls back to the note type label, so the title view always
        // receives text.
        val titleRes: String = title.takeUnless { it.isNullOrEmpty() } ?: getString(StringsR.string.medrecord_type_note)
        titleView.setTextOrHide(titleRes)
    }

    override fun openDocument(id: Long) {
        /* no op */
    }

    override fun openDigitalSignature(id: Long) {
        /* no op */
    }

    override fun setDate(dateText: String) {
        // Joins the note label, the lowercased range hint and the date with spaces; with labels
        // "Note" and "From", the text is "Note from " followed by dateText.
        val text = "${getString(StringsR.string.medrecord_type_note)} ${getString(StringsR.string.start_range_hint).lowercase()} $dateText"
        dateView.setTextOrHide(text)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logEvent(
            "Note screen view",
            mapOf("note type" to "\u0417\u0430\u043c\u0435\u0442\u043a\u0438")
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Bundle.getLong returns 0 for a missing key, so the error is logged only when arguments
        // is null or onEvent returns null. A missing key instead sends NullifyId(0).
        arguments?.getLong("extra::med_record_id")?.let { id ->
            dependency.onEvent(DocumentEvent.NullifyId(id))
        } ?: Logger.error(loggerTag, "Failed to get notes id")
    }

    override fun onSelected(itemId: Long) {
        presenter.noteDetailsDelegate.loadMedDataDetails(itemId)
    }

    override fun onRefresh() {
        presenter.noteDetailsDelegate.requestMedDataDetails()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the edit action is handled and consumed by returning true; every other item goes to
        // the superclass.
        return if (item.itemId == R.id.action_edit) {
            presenter.noteDetailsDelegate.openMedRecordDetails()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
