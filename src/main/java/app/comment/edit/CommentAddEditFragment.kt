package app.comment.edit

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
import app.viewfinder.fragmentView as view
import app.comment.R
import app.comment.edit2.CommentEditView
import app.comment.edit2.CommentRemoveView
import datepicker.DatePickerDialogs
import datepicker.DatePickerHost
import app.filedownload.FileDownloadView
import app.extensions.finishActivity as finish
import app.extensions.invalidateOptionsMenu
import app.extensions.setResultCode as setResult
import app.intent.getDeletedCode
import app.intent.getUpdateCode
import app.koin2.getKoinScope
import app.media.picker.MediaPickerView
import app.media.picker.PickerCallbacks
import app.resources2.R as ResourcesR
import app.strings.R as StringsR
import app.ui.TypedPresenterViewFragment as PresenterViewFragment
import app.ui.buttons.CheckableButtonListener
import app.ui.dialogs2.TimePickerDialogFragment
import app.ui.ext.getTrimmedText
import app.ui.ext.setVisible
import app.datetime.DateFormats
import app.datetime.DefaultLocale
import fileupload.ui.FileUploadView
import app.ui.utils.StorageManager
import app.bootstrap.DependencyAccess
import app.logging.Logger2
import auth.presenter.LogoutAware
import dialogs.DialogResultListener
import dialogs.TwoButtonDialogFragment
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.FileUploadTarget
import me.ondoc.data.models.MedRecordType
import me.ondoc.data.models.local.LocalFileModel
import stdlib.kotlin.android.ui.widgets.CheckableButton
import java.io.File
import java.util.Date
import org.koin.core.parameter.parametersOf

/**
 * Screen for adding or editing a comment on a medical record, with a mood, a date and time, and
 * attached files. Request codes 2233, 3344 and 1122 tie the dialogs shown here to onPickerResult
 * and onPositive.
 */
class CommentAddEditFragment : PresenterViewFragment<CommentPresenter>(), CommentEditView,
        CommentRemoveView, FileUploadView, FileDownloadView, LogoutAware, PickerCallbacks, View.OnClickListener, CheckableButtonListener,
        FileSourceCallbacks, DeleteCallbacks<Long>, DialogResultListener, DatePickerHost {

    override val layoutResId: Int
        get() = R.layout.fragment_comment_add_edit

    override val titleResId: Int
        get() = StringsR.string.comment

    private val commentView by view<EditText>(R.id.fcae_et_comment)

    private val filesRecycler by view<RecyclerView>(R.id.fcae_rv_files)

    private val moodBadButton by view<CheckableButton>(R.id.fcae_btn_mood_bad)
    private val moodNotGoodButton by view<CheckableButton>(R.id.fcae_btn_mood_not_good)
    private val moodNormalButton by view<CheckableButton>(R.id.fcae_btn_mood_normal)
    private val moodGoodButton by view<CheckableButton>(R.id.fcae_btn_mood_good)
    private val moodExcellentButton by view<CheckableButton>(R.id.fcae_btn_mood_excellent)

    private val moodButtons by lazy {
        listOf(moodBadButton, moodNotGoodButton, moodNormalButton, moodGoodButton, moodExcellentButton)
    }

    private val dateView by view<Button>(R.id.fcae_btn_date)

    private val removeRecordButton by view<Button>(R.id.fcae_btn_remove_record)

    /**
     * Set by showUploadProgress. While true, the apply item shows a progress view and adding
     * another file is refused.
     */
    private var uploadInProgress: Boolean = false

    private var fileName: String? = null

    private var imageUri: Uri? = null

    private val commentFilesDir: File? by lazy {
        StorageManager.getAppExternalDir(requireContext(), "comments_files")
    }

    /**
     * Updated by the presenter through setAddFileEnabled. When false, onItemClick shows the
     * max-files error instead of the source dialog.
     */
    private var canAddFiles = true

    override lateinit var presenter: CommentPresenter

    private val fileSourceLazy by lazy {
        getKoinScope().get<MediaPickerView> {
            parametersOf(MediaPickerView.MediaPickerArgs(this, commentFilesDir, this))
        }
    }

    private var filesAdapter: LocalFileAdapter? = null

    override fun initPresenter() {
        presenter = CommentPresenter(
                DependencyAccess.getSettingsStore(), DependencyAccess.getSessionStore()
        )
    }

    /**
     * Unchecking any mood button clears the mood. These strings must match the ones showMood
     * recognises.
     */
    override fun onButtonChecked(button: CheckableButton,
                                 isChecked: Boolean) {
        if (!isChecked) {
            presenter.commentAddEditDelegate.setMood(null)
            return
        }
        when (button.id) {
            R.id.fcae_btn_mood_bad -> {
                presenter.commentAddEditDelegate.setMood("bad")
            }
            R.id.fcae_btn_mood_not_good -> {
                presenter.commentAddEditDelegate.setMood("not-good")
            }
            R.id.fcae_btn_mood_normal -> {
                presenter.commentAddEditDelegate.setMood("normal")
            }
            R.id.fcae_btn_mood_good -> {
                presenter.commentAddEditDelegate.setMood("good")
            }
            R.id.fcae_btn_mood_excellent -> {
                presenter.commentAddEditDelegate.setMood("excellent")
            }
        }
    }

    override fun showText(text: String) {
        commentView.setText(text)
    }

    /**
     * All buttons are cleared first so at most one stays checked. A null or unrecognised mood
     * leaves every button unchecked.
     */
    override fun showMood(mood: String?) {
        moodButtons.forEach {
            it.updateChecked(false, this)
        }
        when (mood) {
            "excellent" -> {
                moodExcellentButton.updateChecked(true, this)
            }
            "good" -> {
                moodGoodButton.updateChecked(true, this)
            }
            "not-good" -> {
                moodNotGoodButton.updateChecked(true, this)
            }
            "normal" -> {
                moodNormalButton.updateChecked(true, this)
            }
            "bad" -> {
                moodBadButton.updateChecked(true, this)
            }
        }
    }

    override fun showMadeAt(dateTime: Long) {
        // First step of date entry. Request code 2233 makes onPickerResult open the time picker
        // next, and maxDate blocks dates after the current moment.
        DatePickerDialogs.create(
                2233,
                dateTime,
                maxDate = Date().time
        ).show(childFragmentManager,
                "date_picker_dialog_fragment_tag")
    }

    fun showDeleteConfirmation() {
        // Request code 1122 is what onPositive matches to start removal.
        TwoButtonDialogFragment.newInstance(
                1122,
                messageResId = StringsR.string.message_dialog_remove_comment,
                positiveResId = StringsR.string.delete
        ).show(childFragmentManager, "delete_comment_dialog_fragment_tag")
    }

    override fun showCommentDate(commentDate: Long) {
        val date = Date(commentDate)
        dateView.text = DateFormats.format2(
                date,
                "dd.MM.yyyy HH:mm", DefaultLocale.currentLocale()
        )
    }

    /**
     * When the delegate has no file id list, the clicked file is passed as the only id.
     */
    override fun onSelected(model: Long) {
        presenter.fileHandlerDelegate.downloadImage(model, presenter.commentAddEditDelegate.getFileIds() ?: longArrayOf(model))
    }

    override fun onDeleteItem(model: Long) {
        presenter.commentAddEditDelegate.removeFile(model)
    }

    override fun onFileUploadProgress(isInProgress: Boolean,
                                    error: Throwable?) {
        uploadInProgress = isInProgress
        // Rebuilds the menu so onCreateOptionsMenu can swap the apply item for a progress view.
        invalidateOptionsMenu()
        if (isInProgress) {
            showMessage(StringsR.string.file_upload_started)
        }
        if (error != null) {
            showError(error = error)
        }
    }

    override fun setAddFileEnabled(canAdd: Boolean) {
        this.canAddFiles = canAdd
    }

    /**
     * On error, the fragment stays open and the error is shown. The screen closes with the deleted
     * code only when progress ends without an error.
     */
    override fun showRemoveProgress(
            isInProgress: Boolean,
            error: Throwable?
    ) {
        progressListener.onToggled(isInProgress)
        if (error != null) {
            showError(error = error)
            return
        }
        if (!isInProgress) {
            finishWithResult(getDeletedCode())
        }
    }

    override fun setInEditMode(isInEdit: Boolean) {
        removeRecordButton.setVisible(isInEdit)
    }

    /**
     * Save counterpart of showRemoveProgress: it closes with the default update code once progress
     * ends without an error.
     */
    override fun onAddEditCommentProgress(
            isInProgress: Boolean,
            error: Throwable?
    ) {
        progressListener.onToggled(isInProgress)
        when {
            error != null -> showError(error = error)
            !isInProgress -> finishWithResult()
        }
    }

    override fun showFiles(files: List<LocalFileModel>) {
        filesAdapter?.replaceItems(files)
    }

    override fun showUploadedFile(file: FileModel) {
        presenter.commentAddEditDelegate.addFile(file)
    }

    override fun startDownload(fileName: String,
                               fileUri: String) {

    }

    fun showTimePicker(dateTime: Long) {
        TimePickerDialogFragment.newInstance(
                3344,
                dateTime
        ).show(childFragmentManager, "time_picker_dialog_fragment_tag")
    }

    /**
     * Defaults to the update code, so only removal passes getDeletedCode.
     */
    fun finishWithResult(result: Int = getUpdateCode()) {
        setResult(result)
        finish()
    }

    override fun onDateSet(
            requestCode: Int,
            date: Date
    ) {
        // 2233: the date has been picked, the time is asked next; 3344: date and time are complete
        when (requestCode) {
            // Date chosen: the time is asked next, starting from the picked date.
            2233 -> {
                showTimePicker(date.time)
            }
            // Only the time picker's result reaches the delegate, so a date alone is never stored.
            3344 -> {
                presenter.commentAddEditDelegate.setMadeAt(date.time)
            }
        }
    }

    private fun readArguments() {
        // Bundle.getLong returns 0 for an absent key, so -1 is used only when there are no
        // arguments at all.
        val commentId = arguments?.getLong(EXTRA_COMMENT_ID) ?: -1L
        val medDataId = arguments?.getLong(
                EXTRA_MED_DATA_ID
        ) ?: -1L
        val medRecordType = MedRecordType.fromOrdinal(
                arguments?.getInt(EXTRA_MED_RECORD_TYPE) ?: MedRecordType.UNKNOWN.ordinal
        )

        // Finishing here does not return, so the presenter still receives the ids below.
        if (medRecordType == MedRecordType.UNKNOWN) {
            finishWithResult()
        }

        if (logEnabled) {
            Logger2.d(loggerTag, "Performing add/edit comment $commentId in ${medRecordType.name} for $medDataId")
        }

        // Each setter is fanned out to every presenter delegate that accepts it.
        presenter.setMedicalDataId(medDataId)
        presenter.setMedRecordType(medRecordType)
        presenter.setCommentId(commentId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(
                savedInstanceState
        )
        readArguments()
        // Needed so onCreateOptionsMenu is called and the apply item appears.
        setHasOptionsMenu(true)
    }

    override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
    ) {
        super.onActivityResult(
                requestCode,
                resultCode, data
        )
        fileSourceLazy.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateOptionsMenu(
            menu: Menu,
            inflater: MenuInflater
    ) {
        super.onCreateOptionsMenu(
                menu,
                inflater
        )

        // While an upload runs, the apply item shows a progress layout. Otherwise the action view
        // is cleared, restoring the normal item.
        inflater.inflate(ResourcesR.menu.apply, menu)
        val applyItem = menu.findItem(R.id.action_apply)
        applyItem?.let {
            if (uploadInProgress) {
                it.setActionView(ResourcesR.layout.action_layout_progress)
            } else {
                it.actionView = null
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The EditText is not bound to the delegate, so its trimmed text is pushed before saving.
        if (item.itemId == R.id.action_apply) {
            presenter.commentAddEditDelegate.setText(
                    commentView.getTrimmedText()
            )
            presenter.commentAddEditDelegate.save()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Copies the current text into the delegate before state is saved, so it is not lost when
        // the view is recreated.
        presenter.commentAddEditDelegate.setText(
                commentView.getTrimmedText()
        )
        super.onSaveInstanceState(
                outState
        )
        outState.putString(FILE_NAME_OUT_STATE, fileName)
        outState.putParcelable(IMAGE_URI_OUT_STATE, imageUri)
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
                view,
                savedInstanceState
        )

        moodBadButton.setOnCheckedChangeListener(this)
        moodNotGoodButton.setOnCheckedChangeListener(this)
        moodNormalButton.setOnCheckedChangeListener(this)
        moodGoodButton.setOnCheckedChangeListener(this)
        moodExcellentButton.setOnCheckedChangeListener(this)

        dateView.setOnClickListener(this)

        // Attached files are listed in a single horizontal row.
        filesRecycler.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        filesRecycler.itemAnimator = DefaultItemAnimator()

        filesAdapter = LocalFileAdapter(requireActivity(), this)
        filesRecycler.adapter = filesAdapter

        removeRecordButton.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.fcae_btn_date -> {
                presenter.commentAddEditDelegate.resetMadeAt()
            }

            R.id.fcae_btn_remove_record -> {
                showDeleteConfirmation()
            }
        }
    }

    override fun onFilePicked(
            fileName: String,
            fileUri: Uri
    ) {
        if (fileUri.scheme == ContentResolver.SCHEME_FILE) {
            showMessage(StringsR.string.file_upload_started)
            presenter.fileUploadDelegate.uploadFile(
                    target = FileUploadTarget.COMMENT,
                    file = File(fileUri.path)
            )
        } else {
            uploadImage(fileUri)
        }
    }

    private fun uploadImage(imageUri: Uri) {
        showMessage(StringsR.string.file_upload_started)
        // commentFilesDir is passed as cacheDir, so URI-based uploads need the external app
        // directory to exist.
        presenter.fileUploadDelegate.uploadFileFromUri(
                target = FileUploadTarget.COMMENT,
                targetDir = commentFilesDir!!,
                fileUri = imageUri,
                contentResolver = requireActivity().contentResolver
        )
    }

    override fun onImageCaptured(
            imageFileName: String,
            imageUri: Uri
    ) {
        if (imageUri.scheme == ContentResolver.SCHEME_FILE) {
            showMessage(StringsR.string.file_upload_started)
            presenter.fileUploadDelegate.uploadFile(
                    target = FileUploadTarget.COMMENT,
                    file = File(imageUri.path)
            )
        } else {
            uploadImage(imageUri)
        }
    }

    override fun onDismissed() {
        // The file-count limit is checked before the upload-in-progress state, so a full list
        // always reports the max-files error.
        if (canAddFiles) {
            if (!uploadInProgress) {
                FileSourceDialog()
                        .show(childFragmentManager, "file_source_dialog_fragment_tag")
            } else {
                showError(StringsR.string.error_upload_is_in_progress)
            }
        } else {
            showError(StringsR.string.error_max_files_count_exceeded)
        }
    }

    override fun onFileSourceChosen(source: FileSource) {
        // Sources other than PHOTO and FILES are ignored.
        when (source) {
            FileSource.PHOTO -> fileSourceLazy.pickImage()
            FileSource.FILES -> fileSourceLazy.pickFile()
            else -> {}
        }
    }

    override fun onPositive(requestCode: Int) {
        when (requestCode) {
            // Confirmation for the dialog from showDeleteConfirmation. The result is reported
            // through showRemoveProgress.
            1122 -> {
                presenter.removeCommentDelegate.loadComment()
            }
        }
    }

    companion object {

        const val FILE_NAME_OUT_STATE = "FILE_NAME_OUT_STATE"

        const val IMAGE_URI_OUT_STATE = "IMAGE_URI_OUT_STATE"

        const val EXTRA_COMMENT_ID = "extra::comment_id"

        const val EXTRA_MED_DATA_ID = "extra::med_data_id"

        const val EXTRA_MED_RECORD_TYPE = "extra::med_record_type"
    }
}
