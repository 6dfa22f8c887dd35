/*
 * A bottom sheet lets the user write a new reply to a help desk issue, or edit an existing one,
 * with attached images and documents. The mode and issue id in its arguments choose the title, the
 * button label and which event the button sends to the view model. Typed text, picked or captured
 * files and removals all reach the view model as events. Its state stream drives the loading
 * indicator, the button's enabled flag and the attachment list, while its effects close the sheet
 * or show a snackbar.
 */
package me.ondoc.patient.features.helpdesk.ui

import android.content.Intent
import android.os.Bundle
import android.net.Uri
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import app.intent.SnackbarToaster
import app.intent.MessageHost
import java.io.File
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import lv.DockedBaseSheet
import app.helpdesk.issue.AddOrEditReplyViewModel
import app.helpdesk.issue.AddOrEditReplyViewModelImpl
import app.helpdesk.issue.OnEditReplyClicked
import app.helpdesk.issue.OnFileEvent
import app.helpdesk.issue.OnTextChanged as OnReplyTextChanged
import app.helpdesk.issue.OnSendClicked as OnSubmitClicked
import app.media.picker.MediaPickerView
import app.media.picker.PickerCallbacks
import app.issues.binding.ReplyBinding
import app.helpdesk.files.AttachedFilesReducer.Event.ItemEvent
import attachment.ui.AttachmentsAdapter
import common.Loader as FileHelper
import wu.StringRes
import app.ui.utils.StorageManager
import app.common.addBlockTextWatcher
import picker.showFilePicker as showAttachFileDialog
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AddOrEditReplySheet : DockedBaseSheet<ReplyBinding>({ ReplyBinding.inflate(it) }, ReplyBinding::bind) {

    // The mode and issue id come from the arguments bundle, so the sheet has to be created through
    // newInstance; without MODE_KEY the cast to Mode fails.
    private val viewModel: AddOrEditReplyViewModel by viewModel<AddOrEditReplyViewModelImpl> {
        parametersOf(
            args[MODE_KEY] as AddOrEditReplyViewModel.Mode,
            args[ISSUE_ID_KEY],
        )
    }

    // Nullable directory under the app's external storage; the same value goes to the picker and
    // into every picked-file event.
    private val supportFile: File? by lazy {
        StorageManager.getAppExternalDir(requireContext(), "SUPPORT")
    }

    private val attachmentListener by lazy { AttachmentListener() }

    // The listener's snackbar host is built on binding.root when it is constructed. Both lazies
    // must therefore first be touched while the view binding exists, as setupViews and
    // onViewCreated do.
    private val attachmentsPresenter: MediaPickerView by lazy {
        get<MediaPickerView> {
            parametersOf(
                MediaPickerView.MediaPickerArgs(this, supportFile, attachmentListener),
            )
        }
    }

    private val helper by lazy { FileHelper(requireContext()) }

    // Returns the adapter so subscribeToViewModel can push the attachment list from state into it.
    private fun setupViews(savedInstanceState: Bundle?): AttachmentsAdapter = with(binding) {
        when (val mode = args[MODE_KEY] as AddOrEditReplyViewModel.Mode) {
            AddOrEditReplyViewModel.Mode.Create -> {
                titleText.setText(StringRes.help_desk_issue_discussion_add_answer)
                addOrEditReplyText.setText(StringRes.help_desk_issue_discussion_title)
                addReplyButton.apply {
                    setText(StringRes.help_desk_issue_discussion_add_answer)
                    setOnClickListener { viewModel.send(OnSubmitClicked) }
                }
            }
            is AddOrEditReplyViewModel.Mode.Edit -> {
                titleText.setText(StringRes.edit)
                addOrEditReplyText.setText(StringRes.comment)
                addReplyButton.apply {
                    setText(StringRes.save)
                    setOnClickListener { viewModel.send(OnEditReplyClicked(mode.replyId)) }
                }
            }
        }
        // The draft text is set only on first creation; after recreation the field restores its
        // own text, and setting it again would wipe the user's edits.
        if (savedInstanceState == null) addReplyEdit.setText(viewModel.initialText)
        // The watcher is registered after the initial text is placed, so that assignment is not
        // reported through this watcher.
        addReplyEdit.addBlockTextWatcher { viewModel.send(OnReplyTextChanged(it.toString())) }
        AttachmentsAdapter(
            isMicroView = false,
            onAddNewFileClicked = {
                showAttachFileDialog(requireContext(), attachmentsPresenter)
            },
            // Clicks on attached files are ignored in this sheet
            onFileClicked = {},
            onImageRemoved = {
                viewModel.send(OnFileEvent(ItemEvent.OnImageRemoved(it)))
            },
            onDocumentRemoved = {
                viewModel.send(OnFileEvent(ItemEvent.OnDocumentRemoved(it)))
            },
        ).also(filesList::setAdapter)
    }

    // The picker is offered the result first and returns true when it consumed it; only other
    // results reach super.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (attachmentsPresenter.handleActivityResult(requestCode, resultCode, data)) {
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        // The picker is released before the view is torn down, matching its use of this sheet's
        // view.
        attachmentsPresenter.destroy()
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // Every permission result is handed to the picker and super is not called.
        attachmentsPresenter.handlePermissionResult(requestCode, permissions, grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        attachmentsPresenter.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapterManager = setupViews(savedInstanceState)
        // On first creation savedInstanceState is null; otherwise this reads back what
        // onSaveInstanceState stored.
        attachmentsPresenter.restoreState(savedInstanceState)
        subscribeToViewModel(adapterManager)
    }

    private fun subscribeToViewModel(adapterManager: AttachmentsAdapter) = with(binding) {
        // Both collections run in the view lifecycle scope, so they stop when the view is
        // destroyed and never touch a stale binding.
        viewModel.state.onEach { state ->
            helper.setLoading(state.isSending)
            addReplyButton.isEnabled = state.canSave
            adapterManager.submitList(state.items)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.effects.onEach { e ->
            when (e) {
                AddOrEditReplyViewModel.Effect.Close -> {
                    dismiss()
                }
                is AddOrEditReplyViewModel.Effect.ShowError -> {
                    Snackbar.make(root, e.message, Snackbar.LENGTH_SHORT).show()
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    // An inner class so the callbacks can reach viewModel and supportFile; the last argument is
    // true for a camera capture and false for a picked file.
    inner class AttachmentListener : PickerCallbacks, MessageHost by SnackbarToaster(binding.root) {

        override fun onImageCaptured(imageFileName: String, imageUri: Uri) =
            viewModel.send(OnFileEvent(ItemEvent.OnFilePicked(supportFile, imageFileName, imageUri.toString(), true)))

        override fun onFilePicked(fileName: String, fileUri: Uri) =
            viewModel.send(OnFileEvent(ItemEvent.OnFilePicked(supportFile, fileName, fileUri.toString(), false)))
    }

    companion object {

        fun newInstance(
            issueId: Long,
            mode: AddOrEditReplyViewModel.Mode,
        ) = AddOrEditReplySheet().apply {
            arguments = bundleOf(
                ISSUE_ID_KEY to issueId,
                MODE_KEY to mode,
            )
        }

        private const val ISSUE_ID_KEY = "ISSUE_ID_KEY"
        private const val MODE_KEY = "MODE_KEY"
    }
}
