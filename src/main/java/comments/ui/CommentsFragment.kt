package comments.ui

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.DependencyAccess
import app.branding.AppStrings
import app.extensions.finishActivity
import app.extensions.setActivityResult
import app.fileprovider.AuthorityProvider
import app.filedownload.FileDownloadView
import app.intent.getUpdateCode
import app.intent.openFile
import app.koin2.getKoinScope
import app.media.picker.FileDownloadCallbacks
import app.media.picker.FileDownloader
import app.valrilor.CommentsView
import app.res.DrawableIds
import app.resources2.ResourceIds
import app.ui.RecyclerListFragment
import app.ui.common.DimenIds
import app.ui.common.StringRes
import app.ui.layouts.ItemLayoutRes
import app.ui.layouts.MenuRes
import app.ui.utils.PermissionUtils
import app.widgets.SectionDividerDecoration
import auth.presenter.LogoutAware
import comment.ui.CommentAdapter
import comment.ui.CommentCallbacks
import java.io.File
import me.ondoc.data.models.MedRecordType
import me.ondoc.data.wrappers.CommentModelWrapper
import me.ondoc.patient.ui.screens.comments.details.CommentAddEditActivity

class CommentsFragment :
    RecyclerListFragment<CommentModelWrapper, Long, CommentAdapter>(),
    CommentsView, FileDownloadView, LogoutAware, CommentCallbacks, FileDownloadCallbacks {

    /**
     * Both new and edit comment screens use this request code, and onActivityResult matches on it.
     */
    private val editRequestCode = 8888
    private var addMenuItem: MenuItem? = null
    /**
     * Lazy, so the downloader is built on first use and reads activity at that point, not at field
     * init.
     */
    private val fileHandlerLazy = lazy {
        FileDownloader(AppStrings.app_name, activity, this)
    }

    override lateinit var presenter: CommentsPresenter

    override fun onFileSaved(file: File) {
        // Nothing opens when the fragment is detached and context is null.
        context?.openFile(file, AuthorityProvider.get(), StringRes.intent_chooser_title)
    }

    override val layoutResId get() = ItemLayoutRes.empty_view_with_image

    override fun getDataSource() = presenter.commentsDelegate

    override fun showNewComment(medicalDataId: Long, medRecordType: MedRecordType) {
        CommentAddEditActivity.start(
            requireActivity(),
            this,
            medicalDataId,
            medRecordType.ordinal,
            requestCode = editRequestCode
        )
    }

    override fun showEditComment(medicalDataId: Long, medRecordType: MedRecordType, commentId: Long) {
        CommentAddEditActivity.start(
            requireActivity(),
            this,
            medicalDataId,
            medRecordType.ordinal,
            commentId,
            editRequestCode
        )
    }

    // Always checks the fixed file permission set, not the passed array.
    override fun hasPermissions(permissions: Array<String>): Boolean {
        return PermissionUtils.checkPermissions(this, *PermissionUtils.getFilePermissions())
    }

    override fun getTitleRes() = StringRes.title_screen_comments

    override fun updateEmptyView(isVisible: Boolean) {
        super.updateEmptyView(isVisible)
        // When the list becomes empty, the screen reports an update result and finishes.
        if (isVisible) {
            refreshState()
        }
    }

    override fun createAdapter(): CommentAdapter {
        // The user id and edit flag are read once, when the adapter is created.
        val (userId, canEdit) = presenter.commentsDelegate.getUserLoggedInStatus()
        return CommentAdapter(requireContext(), this, userId, canEdit)
    }

    private fun refreshState() {
        setActivityResult(this, getUpdateCode(this))
        finishActivity(this)
    }

    override fun injectDependencies() {
        presenter = CommentsPresenter(
            getKoinScope(this).get(),
            DependencyAccess.getSettingsStore(),
            DependencyAccess.getSessionStore()
        )
    }

    fun deleteComment(model: Long) {
        presenter.commentsDelegate.onEditCommentClick(model)
    }

    private fun getFileHandler(): FileDownloader = fileHandlerLazy.value

    override fun onDownloadStarted(fileName: String) {
        showMessage(message = context?.getString(StringRes.file_download_started, fileName))
    }

    override fun startDownload(fileName: String, fileUri: String) {
        // The same label is passed in onRequestPermissionsResult, so keep the two identical.
        getFileHandler().startDownload(fileName, fileUri, "Список комментариев")
    }

    override fun requestPermissions2(permissions: Array<out String>, requestCode: Int) {
        // A detached fragment cannot request permissions, so the request is dropped silently.
        if (activity == null) return
        // When a rationale is due, the request is made only after the user acts on the message.
        if (PermissionUtils.shouldShowRationale(this, *permissions)) {
            showRationale { requestPermissions(permissions, requestCode ) }
        } else {
            requestPermissions(permissions, requestCode)
        }
    }

    override fun shouldShowRationale(
        permissions: Array<out String>,
        grantResults: IntArray
    ): Boolean {
        return PermissionUtils.checkPermissionResults(this, permissions, grantResults)
    }

    override fun showRationale(handler: () -> Unit) {
        showActionMessage(StringRes.rationale_cant_save_file, actionRes = StringRes.ok) { handler() }
    }

    override fun showSelectedFiles(selectedId: Long, fileIds: LongArray) {
        presenter.fileHandlerDelegate.downloadImage(selectedId, fileIds)
    }

    override fun onFileClick(commentId: Long, fileId: Long) {
        presenter.commentsDelegate.onFileSelected(commentId, fileId)
    }

    override fun createItemDecorations(): List<RecyclerView.ItemDecoration> {
        return listOf(SectionDividerDecoration(requireActivity(), DimenIds.margin_default, false))
    }

    /**
     * Selecting a comment calls onEditCommentClick with its id.
     */
    override fun onSelected(id: Long) {
        deleteComment(id)
    }

    private fun readArguments() {
        // Missing arguments give id -1 and type UNKNOWN.
        val medicalDataId = arguments?.getLong("extra::med_data_id") ?: -1L
        val recordTypeOrdinal = arguments?.getInt("extra::med_record_type") ?: MedRecordType.UNKNOWN.ordinal
        val recordType = MedRecordType.fromOrdinal(recordTypeOrdinal)
        // An UNKNOWN type finishes the screen, but there is no return, so the presenter still
        // receives both values.
        if (recordType == MedRecordType.UNKNOWN) {
            refreshState()
        }
        presenter.setMedicalDataId(medicalDataId)
        presenter.setMedRecordType(recordType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        readArguments()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(MenuRes.add, menu)
        addMenuItem = menu.findItem(ResourceIds.action_add)
        // When the flag is absent, the add action is shown.
        addMenuItem?.setVisible(arguments?.getBoolean("extra::access_can_comment", true) ?: true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ResourceIds.action_add) {
            presenter.commentsDelegate.onNewCommentClick()
        }
        // The add action still falls through to super.
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Every permission result goes to the file handler, and super is not called.
        getFileHandler().handlePermissionResult(requestCode, permissions, grantResults, "Список комментариев")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == editRequestCode) {
            // The list reloads only when the comment screen reports an update.
            if (resultCode == getUpdateCode(this)) {
                presenter.commentsDelegate.loadData(false)
            }
            // An update result is passed up whatever resultCode the comment screen returned.
            setActivityResult(this, getUpdateCode(this))
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These views come from the empty_view_with_image layout and replace its default text and
        // icon.
        view.findViewById<TextView>(android.R.id.text1).setText(StringRes.empty_event_list_actual)
        view.findViewById<ImageView>(android.R.id.icon).setImageResource(DrawableIds.ph_empty_events)
    }
}
