/*
 * Creates or edits a note on one screen. It reads a medical-data id from its arguments, where -1
 * means a new note, and hands it to NoteEditPresenter. The presenter pushes the name, description,
 * date and attached files back through the view interfaces. Text fields are copied into the
 * presenter's add/edit delegate on apply and before state is saved. The date button opens a date
 * dialog whose result chains into a time dialog before the timestamp reaches the delegate.
 * Attachments come from a MediaPickerView taken from the Koin scope, are uploaded through the
 * file-upload delegate and are attached once the upload succeeds.
 */
package app.notes.edit

import app.logging.logError
import analytics.Analytics
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attachments.DeleteCallbacks
import app.attachments.FileSource
import app.attachments.FileSourceCallbacks
import app.attachments.FileSourceDialog
import app.attachments.LocalFileAdapter
import app.bootstrap.DependencyAccess
import app.extensions.finishActivity
import app.extensions.invalidateOptionsMenu
import app.extensions.setResultCode as showSnackbar
import app.intent.getDeletedCode
import app.intent.getUpdateCode
import app.koin2.getKoinScope
import app.media.picker.MediaPickerView
import app.media.picker.PickerCallbacks
import app.res.DrawableIds
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.BaseFragment
import app.ui.dialogs2.TimePickerDialogFragment
import app.ui.ext.setGone
import app.ui.utils.StorageManager
import app.viewfinder.fragmentView
import auth.presenter.LogoutAware
import datepicker.DatePickerDialogs
import datepicker.DatePickerHost
import dialogs.DialogResultListener
import dialogs.TwoButtonDialogFragment
import fileupload.ui.FileUploadView
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.FileUploadTarget
import me.ondoc.data.models.local.LocalFileModel
import me.ondoc.platform.ui.screens.util.ImageViewerActivity
import notes3.DeleteNoteView
import notes3.NoteEditView
import org.koin.core.parameter.parametersOf
import resources.ItemLayoutRes
import resources.MenuRes
import strings.StringRes
import java.io.File
import java.util.Date

/**
 * Implements every view and callback interface itself, so presenter delegates, dialogs, the file
 * adapter and the picker all call back into this one instance.
 */
class NoteEditFragment : BaseFragment(),
        NoteEditView, DeleteNoteView, FileUploadView, LogoutAware, View.OnClickListener, DatePickerHost,
        DialogResultListener, PickerCallbacks, FileSourceCallbacks, DeleteCallbacks<Long> {

    val noteNameView by fragmentView<EditText>(ResourceIds.fne_et_name_note)
    val noteDate by fragmentView<Button>(ResourceIds.fne_cet_date)
    val descriptionsView by fragmentView<EditText>(ResourceIds.fne_et_descriptions)
    private val fileRecycler by fragmentView<RecyclerView>(ResourceIds.fne_rv_documents)
    private val deleteButton by fragmentView<Button>(ResourceIds.fne_btn_delete)

    /**
     * Stays null until setupFileList runs from onViewCreated, so showFiles arriving before that is
     * a no-op.
     */
    private var adapter: LocalFileAdapter? = null
    /**
     * Kept across recreation only through the FILE_NAME_OUT_STATE and FILE_URI_OUT_STATE bundle
     * entries.
     */
    private var fileName: String? = null
    private var fileUri: Uri? = null
    /**
     * Set by both upload and note progress callbacks; it swaps the apply item for a spinner and
     * stops onDismissed from reopening the file-source dialog.
     */
    private var inProgress: Boolean = false

    /**
     * Assigned in createPresenter; onCreate reads it, so reading it before that assignment throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: NoteEditPresenter

    override val layoutResId: Int
        get() = LayoutIds.fragment_note_edit

    override fun showNoteName(noteName: String?) {
        noteNameView.setText(noteName)
    }

    override fun showDescriptions(descriptions: String?) {
        descriptionsView.setText(descriptions)
    }

    override fun showDate(noteReadableDate: String?) {
        noteDate.setText(noteReadableDate)
    }

    override fun showMadeAt(time: Long?) {
        // A null time falls back to the current moment, so the picker opens on today.
        val date = time?.let { Date(it) } ?: Date()
        // The request code makes onDateSelected answer this dialog by opening the time dialog
        // rather than storing the date.
        DatePickerDialogs.newInstance(REQUEST_NOTE_MADE_AT_DIALOG_ID, date.time)
                .show(childFragmentManager, TAG_DATE_DIALOG_FRAGMENT)
    }

    /**
     * The time dialog is shown under this fragment's own tag, not a dedicated dialog tag.
     */
    private fun showDateTimeDialog(typeRequest: Int, currentTime: Long) {
        TimePickerDialogFragment.newInstance(typeRequest, currentTime).show(
                childFragmentManager, tag)
    }

    /**
     * Resolved on first access; requireContext throws if the fragment is detached, and the !!
     * throws if StorageManager returns null.
     */
    private val fileDirectory: File by lazy {
        StorageManager.getAppExternalDir(requireContext(), DIR_NAME_NOTE_FILES)!!
    }

    private val filePicker: MediaPickerView by lazy {
        // Built lazily with this fragment and fileDirectory, so first use of the picker also
        // resolves the directory.
        getKoinScope().get<MediaPickerView> { parametersOf(MediaPickerView.MediaPickerArgs(this, fileDirectory, this)) }
    }

    private fun setupFileList() {
        // Attachments scroll as a single horizontal row.
        fileRecycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        fileRecycler.itemAnimator = DefaultItemAnimator()
        adapter = LocalFileAdapter(requireActivity(), this)
        fileRecycler.adapter = adapter
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            ResourceIds.action_apply -> {
                // Text is pushed first so that saveNote works with what is currently typed, not
                // the last values the presenter saw.
                saveNoteDraft()
                presenter.noteAddEditDelegate.saveNote()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun createPresenter() {
        val daos = DependencyAccess
        presenter = NoteEditPresenter(
                usecases = daos.settingsStore,
                processor = daos.sessionStore
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = hostActivity
        // Bundle.getLong returns 0 for a missing key, so only a null arguments bundle or an
        // explicit -1 gives the add-note title; any other id, 0 included, shows the editing title.
        activity?.setTitle(
                if ((arguments?.getLong(EXTRA_MEDICAL_DATA_ID) ?: -1L) == -1L) getString(StringRes.add_note)
                else getString(StringRes.editing))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The picker gets the first chance at every result; when it consumes one, the base class
        // never sees it.
        if (filePicker.handleActivityResult(requestCode, resultCode, data)) {
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        // The picker is released before the base view teardown runs.
        filePicker.destroy()
        super.onDestroyView()
    }

    override fun onClick(view: View) {
        when (view.id) {
            ResourceIds.fne_cet_date -> presenter.noteAddEditDelegate.refreshMadeAt()
            ResourceIds.fne_btn_delete -> showDeleteDialog()
        }
    }

    override fun showFiles(files: List<LocalFileModel>) {
        adapter?.replaceItems(files ?: emptyList())
    }

    override fun hideDeleteAction() {
        deleteButton.setGone()
    }

    /**
     * Opens the viewer on selectedId while passing every id so the viewer can page between them.
     */
    override fun showFileSelection(ids: LongArray, selectedId: Long) {
        ImageViewerActivity.openWithIds(requireActivity(), selectedId, ids)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        hostActivity?.supportActionBar?.setHomeAsUpIndicator(DrawableIds.ic_cancel)
        // Uses the same -1 fallback as the title, and the presenter forwards the id to each
        // delegate that accepts one.
        presenter.setMedicalDataId(arguments?.getLong(EXTRA_MEDICAL_DATA_ID) ?: -1L)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(MenuRes.apply, menu)

        // Runs again on every invalidateOptionsMenu call, so the spinner follows inProgress: true
        // shows the progress layout, false restores the plain item.
        menu.findItem(ResourceIds.action_apply)?.let {
            if (inProgress)
                it.setActionView(ItemLayoutRes.action_layout_progress) else
                it.actionView = null
        }
    }

    private fun setupViews() {
        val medicalDataId = arguments?.getLong(EXTRA_MEDICAL_DATA_ID) ?: -1L
        // A new note has nothing to delete, so the button is hidden.
        if (medicalDataId == -1L) {
            hideDeleteAction()
        }
        deleteButton.setOnClickListener(this)
        noteDate.setOnClickListener(this)
        setupFileList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // The picker restores its own state first, then this fragment reads back its two saved
        // fields.
        filePicker.restoreState(savedInstanceState)
        savedInstanceState?.run {
            fileName = getString(FILE_NAME_OUT_STATE)
            fileUri = getParcelable(FILE_URI_OUT_STATE)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Copies the typed text into the delegate before the bundle is written, so the presenter
        // holds the latest edits across recreation.
        saveNoteDraft()
        super.onSaveInstanceState(outState)
        filePicker.saveState(outState)
        outState.putString(FILE_NAME_OUT_STATE, fileName)
        outState.putParcelable(FILE_URI_OUT_STATE, fileUri)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        filePicker.handlePermissionResult(requestCode, permissions, grantResults)
    }

    private fun saveNoteDraft() {
        presenter.noteAddEditDelegate.setName(noteNameView.text.toString())
        presenter.noteAddEditDelegate.setDescriptions(descriptionsView.text.toString())
    }

    override fun onFileUploadProgress(isInProgress: Boolean, error: Throwable?) {
        inProgress = isInProgress
        invalidateOptionsMenu()
        // Upload errors are only logged; the user sees no error from this path.
        error?.let { logError(error = error) }
    }

    override fun onNoteProgress(isInProgress: Boolean, error: Throwable?) {
        progressListener.onToggled(isInProgress)
        inProgress = isInProgress
        invalidateOptionsMenu()
        when {
            // The backend's refusal shows, as the other record editors show theirs.
            error != null -> showError(error = error)
            // Success closes the screen: (false, null) passes the update code and finishes the
            // activity, (true, null) just shows progress, and any error is shown and keeps the
            // screen open.
            !isInProgress -> {
                showSnackbar(getUpdateCode())
                finishActivity()
            }
            else -> {
            }
        }
    }

    /**
     * Unlike onNoteProgress, this leaves inProgress and the menu untouched.
     */
    override fun onMedDataDeleteProgress(isInProgress: Boolean, error: Throwable?) {
        progressListener.onToggled(isInProgress)
        when {
            error != null -> showError(error = error)
            !isInProgress -> {
                showSnackbar(getDeletedCode())
                finishActivity()
            }
            else -> {
            }
        }
    }

    override fun onDateSelected(requestCode: Int, date: Date) {
        when (requestCode) {
            // Two steps: the date dialog's millis seed the time dialog, and only the time dialog's
            // result is stored as the made-at value.
            REQUEST_NOTE_MADE_AT_DIALOG_ID -> showDateTimeDialog(REQUEST_NOTE_TIME_DIALOG_ID, date.time)
            REQUEST_NOTE_TIME_DIALOG_ID -> presenter.noteAddEditDelegate.setMadeAt(date.time)
        }
    }

    /**
     * Removes the attachment with this id through updateNoteDate.
     */
    override fun onDeleteItem(model: Long) {
        updateNoteDate(model)
    }

    /**
     * Opens the attachment with this id through updateNoteTime.
     */
    override fun onSelected(model: Long) {
        updateNoteTime(model)
    }

    override fun onPositive(requestCode: Int) {
        // Only the delete dialog's request code acts; any other positive button is ignored.
        if (requestCode == REQUEST_DATE_DIALOG_DELETE_NOTE_ID) {
            presenter.deleteNoteDelegate.deleteNote()
            Analytics.logEvent("Note delete", mapOf("note type" to "\u0417\u0430\u043c\u0435\u0442\u043a\u0438"))
        }
    }

    override fun onFileSourceChosen(source: FileSource) {
        when (source) {
            FileSource.PHOTO -> filePicker.pickImage()
            FileSource.FILES -> filePicker.pickFile()
        }
    }

    override fun onDismissed() {
        // Reopens the file-source dialog only while no upload or save is running.
        if (!inProgress) {
            FileSourceDialog().show(childFragmentManager, TAG_FILE_SOURCE_DIALOG_FRAGMENT)
        }
    }

    private fun updateNoteTime(timeInMillis: Long) {
        // Forwards the id to the delegate's selectFile, which leads to showFileSelection.
        presenter.noteAddEditDelegate.selectFile(timeInMillis)
    }

    private fun updateNoteDate(date: Long) {
        // Forwards the id to the delegate's removeFile.
        presenter.noteAddEditDelegate.removeFile(date)
    }

    override fun showUploadedFile(file: FileModel) {
        // Called after an upload finishes, so the uploaded file becomes part of the note.
        presenter.noteAddEditDelegate.attachFile(file)
    }

    override fun onImageCaptured(imageFileName: String, imageUri: Uri) {
        // A file scheme is uploaded straight from its path; any other scheme goes through
        // uploadImage with the content resolver.
        if (imageUri.scheme == "file") {
            showUploadingSnackbar()
            presenter.fileUploadDelegate.uploadFile(FileUploadTarget.EXAM, File(imageUri.path))
        } else {
            uploadImage(imageUri)
        }
    }

    override fun onFilePicked(fileName: String, fileUri: Uri) {
        // Same routing as onImageCaptured, with the same EXAM target.
        if (fileUri.scheme == "file") {
            showUploadingSnackbar()
            presenter.fileUploadDelegate.uploadFile(FileUploadTarget.EXAM, File(fileUri.path))
        } else {
            uploadImage(fileUri)
        }
    }

    private fun uploadImage(imageUri: Uri) {
        showUploadingSnackbar()
        // Passes fileDirectory and the activity's content resolver so the delegate can read the
        // non-file Uri.
        presenter.fileUploadDelegate.uploadFileFromUri(
            FileUploadTarget.EXAM,
            fileDirectory,
            imageUri,
            requireActivity().contentResolver
        )
    }

    private fun showUploadingSnackbar() {
        showMessage(StringRes.file_upload_started)
    }

    fun showDeleteDialog() {
        // Its request code is the one onPositive checks before deleting the note.
        TwoButtonDialogFragment.newInstance(REQUEST_DATE_DIALOG_DELETE_NOTE_ID, messageResId = StringRes.message_dialog_delete, positiveResId = StringRes.delete).show(childFragmentManager, TAG_DELETE_NOTE_FRAGMENT)
    }

    companion object {
        private const val TAG_FILE_SOURCE_DIALOG_FRAGMENT = "file_source_dialog_fragment_tag"
        private const val TAG_DATE_DIALOG_FRAGMENT = "date_dialog_tag"
        private const val TAG_DELETE_NOTE_FRAGMENT = "delete_note_dialog_fragment_tag"

        const val FILE_NAME_OUT_STATE = "FILE_NAME_OUT_STATE"
        const val FILE_URI_OUT_STATE = "FILE_URI_OUT_STATE"

        /**
         * Argument key holding the note's id; when it is absent, the callers fall back to -1, the
         * new-note case.
         */
        private const val EXTRA_MEDICAL_DATA_ID = "extra::med_data_id"

        /**
         * Request codes let the shared callbacks onPositive and onDateSelected tell apart which
         * dialog answered.
         */
        private const val REQUEST_DATE_DIALOG_DELETE_NOTE_ID = 888
        private const val REQUEST_NOTE_MADE_AT_DIALOG_ID = 1000
        private const val REQUEST_NOTE_TIME_DIALOG_ID = 1001
        private const val DIR_NAME_NOTE_FILES = "note_files"
    }
}
