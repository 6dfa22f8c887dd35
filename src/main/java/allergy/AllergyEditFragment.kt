/*
 * Drives the screen for adding or editing one allergy record, with allergen and state text fields,
 * a horizontal list of attached files and a delete button. The "extra::med_data_id" argument
 * decides the title and whether delete is offered, with -1 meaning a new record, and it is handed
 * to the presenter in onCreate. Field text is pushed into allergyAddEditDelegate before saving,
 * and the presenter answers through the view callbacks here. Files come from the MediaPickerView
 * controller, are uploaded through fileUploadDelegate, and are then added to the record. The
 * shared inProgress flag drives the menu spinner and blocks the file source dialog.
 */
package allergy

import analytics.Analytics
import android.content.ContentResolver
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
import app.bootstrap.AppInjector
import app.extensions.finishActivity
import app.extensions.invalidateOptionsMenu
import app.extensions.setResultCode as setActivityResult
import app.intent.getDeletedCode
import app.intent.getUpdateCode
import app.media.picker.MediaPickerView
import app.media.picker.MediaPickerView.MediaPickerArgs
import app.media.picker.PickerCallbacks
import app.medical2.AllergyEditView
import app.medical2.MedicalDataView
import app.res.DrawableIds
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.BaseFragment
import app.ui.ext.setGone
import app.ui.ext.setVisible
import app.ui.utils.StorageManager
import app.viewfinder.fragmentView
import auth.presenter.LogoutAware
import dialogs.DialogResultListener
import dialogs.TwoButtonDialogFragment
import fileupload.ui.FileUploadView
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.FileUploadTarget
import me.ondoc.data.models.local.LocalFileModel
import me.ondoc.platform.ui.screens.util.ImageViewerActivity
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf
import strings.StringRes
import uicommon.ItemLayoutRes
import uicommon.MenuRes
import java.io.File

internal class AllergyEditFragment : BaseFragment(), PickerCallbacks, View.OnClickListener, FileSourceCallbacks,
    DeleteCallbacks<Long>, DialogResultListener, AllergyEditView, MedicalDataView, FileUploadView, LogoutAware {

    private val allergenView: EditText by fragmentView(ResourceIds.fae_et_allergen)
    private val stateView: EditText by fragmentView(ResourceIds.fae_et_state)
    private val fileRecycler: RecyclerView by fragmentView(ResourceIds.fae_rv_documents)
    private val deleteButton: Button by fragmentView(ResourceIds.fae_btn_delete)

    /**
     * Written by both onFileUploadProgress and onMedDataEditProgress, so the latest call wins.
     * Read by onCreateOptionsMenu and onDismissed.
     */
    private var inProgress = false

    /**
     * Resolved on first use, either by the controller or by uploadImage. It may be null, and
     * uploadImage then throws on its non-null assertion.
     */
    private val fileDirectory: File? by lazy {
        StorageManager.getAppExternalDir(requireContext(), "allergies_files")
    }
    override lateinit var presenter: AllergyPresenter
    private var adapter: LocalFileAdapter? = null

    /**
     * Built on first access with this fragment as its callbacks, so picked files and captured
     * images come back through onFilePicked and onImageCaptured.
     */
    private val controller: MediaPickerView by lazy {
        getKoinScope().get<MediaPickerView> {
            parametersOf(
                MediaPickerArgs(
                    fragment = this,
                    photosDir = fileDirectory,
                    callbacks = this
                )
            )
        }
    }

    override val layoutResId: Int
        get() = LayoutIds.fragment_allergy_edit

    /**
     * presenter is lateinit, so any access before this runs throws. onCreate already relies on it
     * being set.
     */
    override fun initPresenter() {
        presenter = AllergyPresenter(
            usecases = AppInjector.component().usecases(),
            processor = AppInjector.component().processor()
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        hostActivity?.also {
            // With no id argument the default -1 yields the "add allergy" title. Any other value,
            // for example 42, yields the editing title.
            it.title = when (requireArguments().getLong("extra::med_data_id", -1L)) {
                -1L  -> getString(StringRes.add_allergy)
                else -> getString(StringRes.editing)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The controller consumes results of its own pick requests. Only results it rejects reach
        // the default handling.
        if (!controller.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onClick(v: View) = when (v.id) {
        ResourceIds.fae_btn_delete -> showDeleteDialog()
        else               -> {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        hostActivity?.supportActionBar?.setHomeAsUpIndicator(DrawableIds.ic_cancel)
        // The id is forwarded before the view exists, so the delegates know which record they work
        // on.
        presenter.setMedicalDataId(requireArguments().getLong("extra::med_data_id"))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(MenuRes.apply, menu)
        // While inProgress is true, the apply item shows a progress layout instead of its icon.
        // invalidateOptionsMenu calls re-run this method to swap it back.
        menu.findItem(ResourceIds.action_apply)?.let { item ->
            when (inProgress) {
                true -> item.setActionView(ItemLayoutRes.action_layout_progress)
                else -> item.setActionView(null)
            }
        }
    }

    override fun onDestroyView() {
        // Releases the picker controller before the base view teardown.
        controller.destroy()
        super.onDestroyView()
    }

    override fun onDismissed() {
        // While an upload or save is running, no new file source dialog is shown. Otherwise the
        // user's choice arrives in onFileSourceChosen.
        if (!inProgress) {
            FileSourceDialog().show(childFragmentManager, "file_source_dialog_fragment_tag")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        ResourceIds.action_apply -> {
            // Copies the on-screen text into the delegate right before save so unsaved edits are
            // included. Returning true consumes the click.
            presenter.allergyAddEditDelegate.setAllergen(allergenView.text.toString())
            presenter.allergyAddEditDelegate.setState(stateView.text.toString())
            presenter.allergyAddEditDelegate.save()
            true
        }
        else              -> super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        controller.handlePermissionResult(requestCode, permissions, grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Pushes the current text into the delegate so it survives recreation. The controller then
        // stores its own picker state in the bundle.
        presenter.allergyAddEditDelegate.setAllergen(allergenView.text.toString())
        presenter.allergyAddEditDelegate.setState(stateView.text.toString())
        super.onSaveInstanceState(outState)
        controller.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDeleteButton()
        setupRecycler()
        // savedInstanceState is null on first creation.
        controller.restoreState(savedInstanceState)
    }

    // AllergyEditView

    override fun showAllergen(allergen: String) {
        allergenView.setText(allergen)
    }

    override fun showState(state: String) {
        stateView.setText(state)
    }

    override fun onFileUploadProgress(isInProgress: Boolean, error: Throwable?) {
        // An upload error is shown, but the screen stays open.
        inProgress = isInProgress
        invalidateOptionsMenu()
        error?.let { showError(error = it) }
    }


    override fun showFiles(files: List<LocalFileModel>) {
        // Before setupRecycler assigns the adapter, this call does nothing.
        adapter?.replaceItems(files ?: emptyList())
    }

    override fun showFileSelection(fileIds: LongArray, currentFileId: Long) {
        // Opens the image viewer positioned on currentFileId within fileIds.
        ImageViewerActivity.openWithIds(requireActivity(), currentFileId, fileIds)
    }

    override fun hideDeleteButton() {
        deleteButton.setVisible(false)
    }

    /**
     * Example: (true, null) shows progress; (false, null) sets the update result and closes the
     * activity; (false, error) shows the error and keeps the screen open for another try.
     */
    override fun onMedDataEditProgress(inProgress: Boolean, error: Throwable?) {
        setProgressVisible(inProgress)
        this.inProgress = inProgress
        invalidateOptionsMenu()

        when (error) {
            null -> {
                if (!inProgress) {
                    setActivityResult(getUpdateCode())
                    finishActivity()
                }
            }
            else -> showError(error = error)
        }
    }

    /**
     * Unlike the edit callback, this leaves inProgress and the menu untouched. On success it
     * reports the deleted result code and closes.
     */
    override fun onMedDataDeleteProgress(inProgress: Boolean, error: Throwable?) {
        setProgressVisible(inProgress)
        when (error) {
            null -> {
                if (!inProgress) {
                    setActivityResult(getDeletedCode())
                    finishActivity()
                }
            }
            else -> showError(error = error)
        }
    }

    override fun onSelected(model: Long) {
        // Hands the tapped file's id to the edit delegate to open it.
        presenter.allergyAddEditDelegate.openFiles(model)
    }

    override fun onImageCaptured(imageFileName: String, imageUri: Uri) {
        // file: URIs are uploaded straight from their path. Any other scheme goes through
        // uploadImage, which reads the content via the ContentResolver.
        when (imageUri.scheme) {
            ContentResolver.SCHEME_FILE -> {
                showMessage(StringRes.file_upload_started)
                presenter.fileUploadDelegate.uploadFile(FileUploadTarget.ALLERGY, File(imageUri.path))
            }
            else                        -> {
                uploadImage(imageUri)
            }
        }
    }

    override fun showUploadedFile(file: FileModel) {
        // Attaches the uploaded file to the record being edited.
        presenter.allergyAddEditDelegate.addFile(file)
    }

    override fun onDeleteItem(id: Long) {
        presenter.allergyAddEditDelegate.removeFile(id)
    }

    override fun onFileSourceChosen(source: FileSource) {
        when (source) {
            // The choice from FileSourceDialog starts either the image picker or the file picker.
            FileSource.PHOTO -> controller.pickImage()
            FileSource.FILES -> controller.pickFile()
        }
    }

    override fun onFilePicked(fileName: String, fileUri: Uri) {
        // Same scheme split as onImageCaptured, so picked files and captured images follow one
        // upload path.
        when (fileUri.scheme) {
            ContentResolver.SCHEME_FILE -> {
                showMessage(StringRes.file_upload_started)
                presenter.fileUploadDelegate.uploadFile(FileUploadTarget.ALLERGY, File(fileUri.path))
            }
            else                        -> {
                uploadImage(fileUri)
            }
        }
    }

    override fun onPositive(requestCode: Int) {
        when (requestCode) {
            // Only the delete confirmation is handled; other request codes are ignored. The delete
            // request is sent before the analytics event is logged.
            REQUEST_DELETE_ITEM -> {
                presenter.deleteAllergyDelegate.fetchData()
                Analytics.logEvent("Note delete", mapOf("note type" to "Аллергии"))
            }
        }
    }

    private fun setupDeleteButton() {
        // New records (id -1) hide the button, though the listener is still attached.
        if (requireArguments().getLong("extra::med_data_id", -1L) == -1L) {
            deleteButton.setGone()
        }
        deleteButton.setOnClickListener(this)
    }

    private fun setupRecycler() {
        // Horizontal, non-reversed strip of attachments.
        fileRecycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        fileRecycler.itemAnimator = DefaultItemAnimator()
        // This fragment is passed to the adapter alongside the activity.
        adapter = LocalFileAdapter(requireActivity(), this)
        fileRecycler.adapter = adapter
    }

    private fun showDeleteDialog() {
        // The request code links the dialog's positive answer back to onPositive.
        val f = TwoButtonDialogFragment.newInstance(REQUEST_DELETE_ITEM, messageResId = StringRes.message_dialog_delete, positiveResId = StringRes.delete)
        f.show(childFragmentManager, "delete_allergy_dialog_fragment_tag")
    }

    private fun uploadImage(imageUri: Uri) {
        showMessage(StringRes.file_upload_started)
        // Requires fileDirectory to be non-null, because the assertion throws when the app storage
        // directory could not be resolved.
        presenter.fileUploadDelegate
            .uploadFileFromUri(FileUploadTarget.ALLERGY, fileDirectory!!, imageUri, requireActivity().contentResolver)
    }

    companion object {
        /**
         * Request code of the delete confirmation dialog, matched in onPositive.
         */
        private const val REQUEST_DELETE_ITEM = 888
    }
}
