/*
 * Shows one chat room's messages and handles the patient's input: typing and sending text,
 * attaching photos or files, downloading message files, and unblocking the room. onCreate reads
 * the chat id and user id from the arguments, points ChatController at that room and builds a
 * broadcast filter for it. Between onStart and onStop, socketReceiver turns socket broadcasts into
 * presenter calls. The presenter's delegates call back through the view interfaces (setRoomType,
 * showTitle, setInputAccess and others). Shared flags decide what input does: blocked sends every
 * tap to the unblock dialog, and pendingFileName/pendingFileUri carry a download across a
 * permission request and saved state.
 */
package me.ondoc.patient.ui.screens.chats.text.messages

import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import app.R as AppR
import app.attachments.FileSource
import app.attachments.FileSourceCallbacks
import app.attachments.FileSourceDialog
import chatroom.mvp.ChatBlockView
import chat3.ChatRoomView as ChatRoomDetailsView
import chat3.ChatSendView
import fileupload.ui.FileUploadView
import app.chat.ChatController
import chat3.ChatTitleView
import chats.R
import config.ConfigModule as ChatStateProvider
import com.google.android.material.snackbar.Snackbar
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection
import common.R as CommonR
import app.bootstrap.DependencyAccess
import design.R as DesignR
import dialogs.DialogResultListener
import dialogs.TwoButtonDialogFragment
import emptyview.R as EmptyViewR
import files.FileAuthorityProvider
import app.extensions.finishActivity
import app.extensions.invalidateOptionsMenu as invalidateMenu
import app.extensions.setTitle
import app.extensions.setTitleRes
import app.ui.util2.bindDebouncedTextWatcher
import app.ui.util2.copyToClipboard as copyTextToClipboard
import io.realm.f1_2
import app.ui.RecyclerListFragment
import app.logging.Loggable
import app.logging.Logger2
import me.ondoc.data.models.ChatMessageModel
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.FileUploadTarget
import me.ondoc.data.models.NewChatMessageNotificationModel
import me.ondoc.patient.ui.screens.chats.text.settings.PatientChatRoomSettingsActivity
import app.ui.state.MembershipStatus
import chat3.ChatMessageFilesView as ChatMessageListView
import messages.ChatDialogs
import messages.ChatMessageListener
import messages.ChatMessagesAdapter
import messages.FailedMessageCallbacks
import app.mvp.Loadable
import app.navigation7.Navigator
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import permissions.PermissionRequester
import app.media.picker.FileDownloadCallbacks
import app.media.picker.FileDownloader
import app.media.picker.MediaPickerView
import app.media.picker.PickerCallbacks
import app.socket.CallConnection
import app.storage2.KeyValueStorage
import swipe.SwipyHelper
import app.intent.openFile
import app.user.MutableUserIdSource
import app.ui.utils.PermissionUtils
import app.ui.utils.StorageManager
import viewext.setMarginRes
import app.ui.ext.setVisible
import app.ui.ext.stringText
import app.viewfinder.fragmentView
import java.io.File

/**
 * Acts as the view for every ChatController delegate and as the callback target for the picker,
 * downloader, dialogs, adapter and both refresh gestures, so most overrides below just forward to
 * one presenter delegate or one navigator call.
 */
class PatientChatMessagesFragment : RecyclerListFragment<ChatMessageModel, Long, ChatMessagesAdapter>(),
    ChatBlockView,
    ChatSendView,
    ChatTitleView,
    FileUploadView,
    ChatRoomDetailsView,
    ChatMessageListView,
    PermissionRequester,
    ChatMessageListener<Long>,
    DialogResultListener,
    View.OnClickListener,
    View.OnFocusChangeListener,
    FileSourceCallbacks,
    PickerCallbacks,
    FailedMessageCallbacks,
    SwipyRefreshLayout.OnRefreshListener,
    FileDownloadCallbacks {

    override val layoutResId = EmptyViewR.layout.empty_view_basic

    /**
     * Backing value for isRefreshing; the swipe layout only picks it up after the 512 ms delay
     * posted by the setter.
     */
    private var refreshing: Boolean = false
    val refreshyLayout: SwipyRefreshLayout by fragmentView(R.id.fcm_container_refresh)

    val attachmentButton: ImageButton by fragmentView(R.id.fcm_btn_add_attachment)
    val sendButton: ImageButton by fragmentView(R.id.fcm_btn_send)

    val messageEditText: EditText by fragmentView(R.id.fcm_et_message)
    val sendMessageContainer: View by fragmentView(R.id.fcm_container_message)
    val emptyText by fragmentView<TextView>(android.R.id.text1)
    val emptyImage by fragmentView<ImageView>(android.R.id.icon)

    /**
     * The same directory goes into the picker arguments and into sendFileFromUri, so both work
     * against one location under the app's external storage.
     */
    private val chatImagesDir by lazy {
        StorageManager.getAppExternalDir(requireContext(), "chat_images")
    }

    /**
     * Built through Koin with this fragment as both picker target and callbacks. Being lazy, it is
     * first created by restoreState in onCreate, when requireContext is already valid.
     */
    private val attachmentPicker: MediaPickerView by lazy {
        get<MediaPickerView> {
            parametersOf(MediaPickerView.MediaPickerArgs(this, chatImagesDir, this))
        }
    }

    /**
     * Reports back through FileDownloadCallbacks (onDownloadStarted, onFileSaved); the activity is
     * captured on first use.
     */
    private val downloader: FileDownloader by lazy { FileDownloader(AppR.string.app_name, activity, this) }

    /**
     * Set by showFileDownload and read by downloadPendingFile, possibly after a permission round
     * trip. Both are also written to and restored from the saved instance state.
     */
    private var pendingFileUri: String? = null
    private var pendingFileName: String? = null

    /**
     * Flipped by setFileSendEnabled; onCreateOptionsMenu inflates the settings menu only while it
     * is true.
     */
    private var optionsMenuEnabled = true
    /**
     * Once true it stays true (see setRequestProgress), and onCreate restores it to decide whether
     * the fragment has an options menu.
     */
    private var roomUpdateFinished = false

    /**
     * Assigned only by setRoomType. showUnblockChatDialog and updateEmptyState read it, so they
     * must not run before the presenter has reported the room type.
     */
    private lateinit var roomType: String
    private val broadcastManager: LocalBroadcastManager by lazy {
        LocalBroadcastManager.getInstance(
            requireContext()
        )
    }
    override lateinit var presenter: ChatController

    /**
     * Only saved to and restored from instance state in this fragment.
     */
    private var socketsStartId = ""
    /**
     * Written by showBlockState and setBlocked. While true, the attachment button, the message
     * field (tap or focus) and the send button all open the unblock confirmation instead of
     * acting.
     */
    private var blocked: Boolean = false
    /**
     * Null until setupChatRoomFilter runs; onStart registers the receiver only when a filter
     * exists.
     */
    private var socketIntentFilter: IntentFilter? = null

    /**
     * Room-specific broadcast action taken from chatRoomManager.getRoomTitle, or empty when that
     * returns null. socketReceiver matches it as the last branch.
     */
    private var typingAction = ""
    private val chatStorage: MutableUserIdSource by inject()
    private val chatRoomManager: CallConnection by inject()
    private val router: Navigator by inject()

    override val titleRes = CommonR.string.messages

    /**
     * Only written, by setAnonymous, which also asks for the options menu to be rebuilt.
     */
    private var anonymous = true
    private val refreshRunnable = Runnable {
        updateRefreshing()
    }

    /**
     * Posted by showTitle, so the typing indicator is hidden 3000 ms after the most recent typing
     * event.
     */
    private val typingRunnable = Runnable {
        clearTypingStatus()
    }

    /**
     * Runs when the root view's bottom edge moves up. For example, a bottom of 1800 changing to
     * 1100 gives diff -700, so the list scrolls to its start. A taller or unchanged layout does
     * nothing.
     */
    private val layoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
        val diff = bottom - oldBottom
        if (diff < 0) {
            scrollToStart()
        }
    }

    override val logEnabled: Boolean
        get() = true

    override val layoutId: Int get() = R.layout.fragment_chat_messages

    /**
     * chest is assigned here as well as presenter because it is lateinit and onResume/onPause
     * write to it.
     */
    override fun createPresenter() {
        chest = DependencyAccess.getEventTracker()
        presenter = ChatController(chatStorage, DependencyAccess.getSettingsStore(), DependencyAccess.getSessionStore())
    }

    /**
     * Does nothing while a refresh is already running. A bottom swipe runs the full refresh; a top
     * swipe asks the message list for more data with loadData(true).
     */
    override fun onRefresh(direction: SwipyRefreshLayoutDirection) {
        when {
            isRefreshing -> return
            direction === SwipyRefreshLayoutDirection.BOTTOM -> onRefresh()
            direction === SwipyRefreshLayoutDirection.TOP -> presenter.chatMessageListDelegate.loadData(true)
        }
    }

    /**
     * Besides the base list refresh, reloads the room details and reconnects, so a pull also
     * recovers a dropped socket.
     */
    override fun onRefresh() {
        super.onRefresh()
        presenter.chatRoomDetailsDelegate.loadRoom()
        chatRoomManager.connect()
    }

    /**
     * Each write cancels the pending runnable and posts a new one, so only the last value within
     * 512 ms reaches the layout. For example, true at 0 ms then false at 100 ms yields a single
     * update at 612 ms with false, and the spinner never appears.
     */
    override var isRefreshing: Boolean
        get() = refreshing
        set(value) {
            refreshing = value
            handler.removeCallbacks(refreshRunnable)
            // Debounces refresh indicator updates
            handler.postDelayed(refreshRunnable, 512L)
        }

    /**
     * Calls setRefreshing only when the layout disagrees, avoiding a restart of the spinner
     * animation.
     */
    private fun updateRefreshing() {
        if (refreshyLayout.isRefreshing != isRefreshing) {
            refreshyLayout.setRefreshing(isRefreshing)
        }
    }

    private fun clearTypingStatus() {
        (adapter as ChatMessagesAdapter?)?.hideTyping()
    }

    /**
     * The adapter is cast as nullable, so before it exists this only logs.
     */
    private fun scrollToStart() {
        if (logEnabled) {
            Logger2.d(loggerTag, "Scrolling to start")
        }
        (adapter as ChatMessagesAdapter?)?.scrollToStart()
    }

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        // Arguments without the key yield 0 from getLong, and missing arguments yield -1.
        super.onCreate(savedInstanceState)
        val chatId = arguments?.getLong("extra::chat_id") ?: -1L
        val userId = arguments?.getLong("extra::user_id") ?: -1L
        // Only a positive id overrides the stored user, so 0 or -1 leaves chatStorage unchanged.
        if (userId > 0) {
            chatStorage.userId = userId
        }
        if (logEnabled) {
            Logger2.d(loggerTag, "Showing messages for room $chatId")
        }
        // The presenter must know the room before the filter and the adapter are set up for it.
        presenter.setChatRoom(chatId)
        setupChatRoomFilter(chatId)
        // The current membership status is captured before loading starts, and createAdapter
        // passes this captured value to the adapter.
        dispatcher = chatRoomStore.getMembershipStatus()
        chatRoomStore.loadMembershipStatus()
        // Called even when the bundle is null, so the picker decides for itself what to restore.
        attachmentPicker.restoreState(savedInstanceState)

        // Keys match those written in onSaveInstanceState. The options menu is re-enabled only if
        // a room update had finished before the state was saved.
        if (savedInstanceState != null) {
            roomUpdateFinished = savedInstanceState.getBoolean("ROOM_UPDATE_FINISHED_OUT_STATE")
            setHasOptionsMenu(roomUpdateFinished)
            pendingFileName = savedInstanceState.getString("FILE_NAME_OUT_STATE")
            pendingFileUri = savedInstanceState.getString("FILE_URI_OUT_STATE")
            socketsStartId = savedInstanceState.getString("SOCKETS_START_ID_OUT_STATE") ?: ""
        }
    }

    /**
     * Rebuilds the filter from scratch with three fixed socket actions plus the room's typing
     * action. A registered receiver keeps its old filter, so callers unregister before calling
     * this and register again afterwards, as openRoomAfterSend does.
     */
    fun setupChatRoomFilter(chatId: Long) {
        typingAction = chatRoomManager.getRoomTitle(chatId).orEmpty()
        socketIntentFilter = IntentFilter().apply {
            addAction("socket_service::action::socket_connected")
            addAction("socket_service::action::message_read")
            addAction("socket_service::action:ping")
            addAction(typingAction)
        }
    }

    /**
     * invalidateMenu (from setAnonymous and setFileSendEnabled) re-runs this, so a change to
     * optionsMenuEnabled adds or removes the settings item.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (!optionsMenuEnabled) return
        inflater.inflate(R.menu.settings, menu)
    }

    /**
     * The settings item goes to the presenter rather than straight to openRoom; every other item
     * goes to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_settings) {
            presenter.chatRoomDetailsDelegate.requestOpenRoom()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Registration here is paired with unregisterReceiver in onStop, so socket broadcasts are
     * handled only while the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        socketIntentFilter?.let { broadcastManager.registerReceiver(socketReceiver, it) }
        chatRoomManager.connect()
        clearChatNotifications()
    }

    private fun clearChatNotifications() {
        // The instance is closed by use. A failure inside the transaction cancels it if still open
        // and is rethrown rather than swallowed.
        f1_2.a().use { realm ->
            try {
                realm.beginTransaction()
                // Falls back to -2 when the arguments or the key are missing, the same sentinel
                // onPause writes for no active chat.
                NewChatMessageNotificationModel.clearByChatId(realm, arguments?.getLong("extra::chat_id", -2L) ?: -2L)
                realm.commitTransaction()
            } catch (e: Throwable) {
                if (realm.isInTransaction) {
                    realm.cancelTransaction()
                }
                throw e
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Records the current room as active while resumed; onPause resets it to -2.
        chest.putLong("chat_room_state::active_chat", arguments?.getLong("extra::chat_id", -2L) ?: -2L)
        chatRoomManager.connect()
    }

    override fun onStop() {
        // Unregistered before super so no broadcast arrives after the fragment stops.
        broadcastManager.unregisterReceiver(socketReceiver)
        super.onStop()
    }

    override fun onPause() {
        chest.putLong("chat_room_state::active_chat", -2L)
        // Stops the connection on every pause; onStart, onResume and onRefresh each call connect
        // again.
        chatRoomManager.stop()
        super.onPause()
    }

    /**
     * Assigned in createPresenter, before onResume or onPause can use it.
     */
    private lateinit var chest: KeyValueStorage

    override fun onDestroyView() {
        // Picker resources are released before the view goes away, since the picker was bound to
        // this fragment.
        attachmentPicker.destroy()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        attachmentPicker.saveState(outState)
        // These keys mirror the reads in onCreate; changing one side without the other silently
        // loses state.
        outState.putBoolean("ROOM_UPDATE_FINISHED_OUT_STATE", roomUpdateFinished)
        outState.putString("FILE_NAME_OUT_STATE", pendingFileName)
        outState.putString("FILE_URI_OUT_STATE", pendingFileUri)
        outState.putString("SOCKETS_START_ID_OUT_STATE", socketsStartId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeInputFields()

        attachmentButton.setOnClickListener(this)
        messageEditText.setOnClickListener(this)
        messageEditText.onFocusChangeListener = this
        sendButton.setOnClickListener(this)

        val messageContainer = view.findViewById<View>(R.id.fcm_container_message)
        messageContainer.setMarginRes(CommonR.dimen.margin_half)

        // Added to the root view so that shrinking the layout (for example, when the keyboard
        // opens) scrolls the list.
        view.addOnLayoutChangeListener(layoutChangeListener)
        // The source argument may be absent, in which case the event is logged with a null value.
        Analytics.logEvent("Chat screen view", mapOf("source" to arguments?.getString("source")))
    }

    override fun setupSwipeRefresh() {
        super.setupSwipeRefresh()
        SwipyHelper.applyStyle(refreshyLayout)
        // This fragment replaces the listener so the directional onRefresh can route top and
        // bottom swipes differently.
        refreshyLayout.setOnRefreshListener(this)
    }

    fun observeInputFields() {
        // Enables send only while the field holds text. Clearing the field after sending therefore
        // disables the button again.
        messageEditText.bindDebouncedTextWatcher(viewLifecycleOwner.lifecycleScope, {
            sendButton.isEnabled = it.isNotEmpty()
        })

        // A second watcher reports typing to the presenter, with 250L and 1 passed through to
        // bindDebouncedTextWatcher.
        messageEditText.bindDebouncedTextWatcher(viewLifecycleOwner.lifecycleScope, {
            presenter.chatMessagesTypingDelegate.sendTyping()
        }, 250L, 1)
    }

    private val chatRoomStore: ChatStateProvider by viewModel()
    /**
     * Stays Unknown until onCreate reads the membership status.
     */
    private var dispatcher: MembershipStatus = MembershipStatus.Unknown
    // endregion

    // region Permissions
    override fun requestPermissions2(permissions: Array<String>, requestCode: Int) {
        // Requests are dropped when the fragment is not attached to an activity.
        if (activity == null) return
        if (PermissionUtils.shouldShowRationale(this, *permissions)) {
            showRationale {
                requestPermissions(permissions, requestCode)
            }
        } else {
            requestPermissions(permissions, requestCode)
        }
    }

    /**
     * The supplied action runs only if the user taps OK on the message; otherwise nothing is
     * requested.
     */
    override fun showRationale(action: () -> Unit) {
        showActionMessage(
            CommonR.string.rationale_cant_save_file,
            actionRes = CommonR.string.ok,
            action = { action() }
        )
    }

    override fun hasPermissions(permissions: Array<String>): Boolean {
        return PermissionUtils.hasPermissions(this, *permissions)
    }


    override fun shouldShowRationale(permissions: Array<String>, grantResults: IntArray): Boolean {
        return PermissionUtils.arePermissionsGranted(
            permissions,
            grantResults
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The picker handles its own request codes first. Code 7 is the storage request sent by
        // requestStoragePermission, and on its result the pending download starts if access was granted.
        if (attachmentPicker.handlePermissionResult(requestCode, permissions, grantResults)) return
        if (requestCode == 7) {
            if (PermissionUtils.hasPermissions(this, *PermissionUtils.storagePermissions())) downloadPendingFile()
            return
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
    // endregion

    // region Blocking
    override fun showBlockState(isBlock: Boolean) {
        // Same effect as setBlocked: it only changes the flag that onClick and onFocusChange
        // check.
        blocked = isBlock
    }

    override fun showBlockProgress(isInProgress: Boolean, error: Throwable?) {

    }

    /**
     * Request code 66 is matched in onPositive. The text depends on roomType: "doctor" and
     * "clinic" get their own messages, and any other value, including empty, gets the generic one.
     */
    fun showUnblockChatDialog() {
        TwoButtonDialogFragment.newInstance(
            66,
            CommonR.string.title_dialog_confirm_chat_unblock,
            when (roomType) {
                "doctor" -> CommonR.string.message_dialog_confirm_doctor_chat_unblock
                "clinic" -> CommonR.string.message_dialog_confirm_clinic_chat_unblock
                else -> CommonR.string.message_dialog_confirm_chat_unblock
            },
            CommonR.string.ok,
            CommonR.string.cancel
        ).show(childFragmentManager, "confirm_chat_unblock_fragment_dialog_tag")
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.fcm_btn_add_attachment -> {
                if (blocked) showUnblockChatDialog() else showAttachmentSourceDialog()
            }

            R.id.fcm_et_message -> {
                if (blocked) {
                    showUnblockChatDialog()
                }
            }

            // The text is sent before the field is cleared; clearing it triggers the watcher,
            // which disables the send button.
            R.id.fcm_btn_send -> {
                if (blocked) {
                    showUnblockChatDialog()
                } else {
                    presenter.chatMessagesSenderDelegate.sendText(messageEditText.stringText)
                    messageEditText.setText(null)
                }
            }
        }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (v.id == R.id.fcm_et_message) {
            // Focusing the field in a blocked room shows the unblock dialog, and so does tapping
            // it in onClick.
            if (hasFocus && blocked) {
                showUnblockChatDialog()
            }
        }
    }

    override fun onPositive(requestCode: Int) {
        // Only the unblock dialog's code is handled. The room is unblocked remotely and then the
        // local block state is set to false.
        if (requestCode == 66) {
            presenter.chatRoomDetailsDelegate.unblockRoom()
            presenter.chatRoomBlockerDelegate.changeBlockState(false)
        }
    }
    // endregion

    // region Messages
    override fun loadMessageListItem(messageId: Long) {
        // Each message the adapter loads is marked read by id.
        presenter.chatMessageListDelegate.markRead(messageId)
    }

    /**
     * The dialog is keyed by the message hash; its choices come back through uploadCancel and
     * resendMessage.
     */
    override fun showFailedMessageDialog(messageHash: String) {
        ChatDialogs.newInstance(messageHash).show(childFragmentManager, "failed_message_dialog_fragment_tag")
    }

    override fun showError(error: Throwable) {
        showErrorMessage(
            error = error
        )
    }

    override fun showImageGallery(imageIds: LongArray, focusedImageId: Long) {
        router.navigate(
            Navigator.Screen.ImageGallery(
                focusedImageId,
                imageIds,
            )
        )
    }

    override fun openClinic(clinicId: Long) {
        router.navigate(Navigator.Screen.SyneTec(clinicId))
    }

    override fun openDoctor(doctorId: Long) {
        router.navigate(Navigator.Screen.DoctorChatSettingsAction(doctorId))
    }

    override fun openPatient(patientId: Long) {
    }
    // endregion

    // region Chat room
    override val dataSource: Loadable<ChatMessageModel, *>
        get() = presenter.chatMessageListDelegate

    override fun setInputAccess(canWrite: Boolean, canRead: Boolean) {
        // Writing is shown or hidden independently of reading. For example, canWrite=false with
        // canRead=true gives a read-only room; only when both are false is the user told and the
        // activity closed.
        sendMessageContainer.setVisible(canWrite)

        if (!canWrite && !canRead) {
            showMessage(CommonR.string.access_denied_by_user)
            finishActivity()
        }
    }

    override fun setAnonymous(isAnonymous: Boolean) {
        anonymous = isAnonymous
        invalidateMenu()
    }

    override fun showUploadedFile(file: FileModel) {
        // The uploaded FileModel goes to resendFile rather than to a fresh send.
        presenter.chatMessagesSenderDelegate.resendFile(file)
    }

    override fun setRoomType(roomType: String?) {
        // A null type becomes empty, which updateEmptyState treats like any non-doctor room.
        this.roomType = roomType.orEmpty()
        (adapter as ChatMessagesAdapter?)?.setRoomType(this.roomType)
        updateEmptyState()
    }

    fun updateEmptyState() {
        // Only "doctor" gets the doctor placeholder; every other value, including "clinic" and
        // empty, gets the clinic one.
        when (roomType) {
            "doctor" -> {
                emptyText.text = getString(CommonR.string.empty_dialog_doctor_message)
                emptyImage.setImageResource(DesignR.drawable.ph_empty_doctor_chat)
            }

            else -> {
                emptyText.text = getString(CommonR.string.empty_dialog_clinic_message)
                emptyImage.setImageResource(DesignR.drawable.ph_empty_clinic_chat)
            }
        }
    }

    override fun showTitle(name: String?) {
        // Each call restarts the 3-second timer, so the indicator stays visible while typing
        // events keep arriving.
        handler.removeCallbacks(typingRunnable)
        (adapter as ChatMessagesAdapter?)?.showTyping(name)
        handler.postDelayed(typingRunnable, 3000L)
    }

    override fun showAlert(message: String?) {
        // Does nothing when the view is gone or the message is null or empty.
        val view = view ?: return
        if (!message.isNullOrEmpty()) {
            Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
        }
    }

    override fun copyToClipboard(text: String) {
        val context = requireContext()
        context.copyTextToClipboard(text)
        showMessage(CommonR.string.text_copied_to_clipboard)
    }

    override fun onFileUploadProgress(isInProgress: Boolean, error: Throwable?) {
        if (isInProgress) showMessage(CommonR.string.file_upload_started)
        if (error != null) showErrorMessage(error = error)
    }

    override fun onImageCaptured(imageFileName: String, imageUri: Uri) {
        val sourceScheme = imageUri.scheme
        // A file-scheme image is sent directly as a File. Content URIs and URIs without a scheme
        // go through sendImageUri with the content resolver.
        if (sourceScheme != null && sourceScheme == ContentResolver.SCHEME_FILE) {
            showMessage(CommonR.string.file_upload_started)
            presenter.chatMessagesSenderDelegate.sendFile(File(imageUri.path))
            return
        }
        sendImageUri(imageUri)
    }

    override fun onFilePicked(fileName: String, fileUri: Uri) {
        val sourceScheme = fileUri.scheme
        // Unlike captured images, a picked file-scheme file goes through the upload delegate with
        // the CHAT_MESSAGE target instead of sendFile. Other schemes share the image path.
        if (sourceScheme != null && sourceScheme == ContentResolver.SCHEME_FILE) {
            showMessage(CommonR.string.file_upload_started)
            presenter.fileUploadDelegate.uploadFile(
                FileUploadTarget.CHAT_MESSAGE,
                File(fileUri.path)
            )
            return
        }
        sendImageUri(fileUri)
    }

    private fun sendImageUri(imageUri: Uri) {
        showMessage(CommonR.string.file_upload_started)
        // Receives the shared chat images directory and the activity's content resolver so the
        // presenter can read the URI.
        presenter.chatMessagesSenderDelegate.sendFileFromUri(chatImagesDir!!, imageUri, requireActivity().contentResolver)
    }

    override fun uploadCancel(chatHash: String) {
        presenter.chatMessagesSenderDelegate.deleteMessageByHash(chatHash)
    }

    override fun resendMessage(messageHash: String) {
        presenter.chatMessagesSenderDelegate.retryMessage(messageHash)
    }

    override fun setRequestProgress(isInProgress: Boolean, error: Throwable?) {
        if (error != null) showErrorMessage(error = error)
        // Becomes true the first time a request reports not in progress and never goes back. For
        // example, (true) leaves false, then (false) sets true, and a later (true) keeps true.
        roomUpdateFinished = !isInProgress || roomUpdateFinished
        if (roomUpdateFinished) setHasOptionsMenu(true)
    }

    override fun createAdapter(): ChatMessagesAdapter {
        // Gets the membership status captured in onCreate, not later updates from chatRoomStore.
        return ChatMessagesAdapter(requireContext(), this, dispatcher)
    }

    override fun createItemDecorations(): List<RecyclerView.ItemDecoration> = emptyList()

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        val context = requireContext()

        // reverseLayout is true, so position 0 is laid out at the bottom of the list.
        return object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true), Loggable {
            override val logEnabled = true

            override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
                // An IndexOutOfBoundsException during layout is logged and that layout pass is
                // abandoned instead of crashing.
                try {
                    super.onLayoutChildren(recycler, state)
                } catch (e: IndexOutOfBoundsException) {
                    Logger2.e(loggerTag, e, "Error occurred: ${e.message}")
                }
            }
        }
    }

    override fun showFileDownload(fileName: String, fileUri: String) {
        pendingFileName = fileName
        pendingFileUri = fileUri
        // The name and URI are stored first so the download can still start after a permission
        // dialog or a recreation.
        saveFileIfPermitted()
    }

    private fun saveFileIfPermitted() {
        val permissions = PermissionUtils.storagePermissions()
        if (PermissionUtils.hasPermissions(this, *permissions)) {
            downloadPendingFile()
        } else {
            requestStoragePermissionWithRationale()
        }
    }

    private fun requestStoragePermissionWithRationale() {
        val permissions = PermissionUtils.storagePermissions()
        // If a rationale is due, the request waits until the user taps OK on the message.
        if (PermissionUtils.shouldShowRationale(this, *permissions)) {
            showActionMessage(
                CommonR.string.rationale_cant_save_file,
                actionRes = CommonR.string.ok,
                action = { requestStoragePermission() }
            )
        } else {
            requestStoragePermission()
        }
    }

    private fun requestStoragePermission() {
        if (activity == null) {
            return
        }
        // Code 7 is the value onRequestPermissionsResult checks before calling
        // downloadPendingFile.
        requestPermissions(PermissionUtils.storagePermissions(), 7)
    }

    private fun downloadPendingFile() {
        // Nothing happens without a pending URI. Without a pending name, the URI's last path
        // segment is used; for example, a path ending in /files/report.pdf gives "report.pdf".
        val url = pendingFileUri ?: return
        val fileUri = Uri.parse(url)
        val fileName = pendingFileName ?: fileUri.lastPathSegment!!

        // Every download uses FILE_PATH as its target path.
        downloader.startDownload(fileName, url, FILE_PATH)
    }

    override fun onFileSourceChosen(source: FileSource) {
        // Only PHOTO and FILES start the picker; any other source is ignored.
        when (source) {
            FileSource.PHOTO -> attachmentPicker.pickImage()
            FileSource.FILES -> attachmentPicker.pickFile()
            else -> return
        }
    }

    override fun onFileSaved(file: File) {
        // The saved file is opened through the app's file provider authority, and only while the
        // fragment is attached.
        val context = context
        if (context != null) {
            context.openFile(file, FileAuthorityProvider.authority(), CommonR.string.intent_chooser_title)
        }
    }

    override fun onDownloadStarted(fileName: String) {
        showMessage(message = getString(CommonR.string.file_download_started, fileName))
    }

    private fun showAttachmentSourceDialog() {
        FileSourceDialog().show(childFragmentManager, "attachment_source_dialog_fragment_tag")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The picker gets the first chance to consume the result; anything it does not claim goes
        // to the base class.
        if (attachmentPicker.handleActivityResult(requestCode, resultCode, data)) return
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * Passed to the downloader as the path for saved message files.
         */
        internal const val FILE_PATH = "Сообщения"
    }

    override fun onSelected(model: Long) {
        // The adapter reports a file by id, and the list delegate opens it.
        presenter.chatMessageListDelegate.openFile(model)
    }

    override fun onRoomDetailsRequested() {
        presenter.chatRoomDetailsDelegate.openRoomOwner()
    }

    override fun openRoom(roomId: Long) {
        PatientChatRoomSettingsActivity.start(requireActivity(), roomId)
    }

    override fun openRoomAfterSend(roomId: Long) {
        // The arguments are updated so that later notification clearing and the active-chat record
        // use the new room id.
        arguments?.putLong("extra::chat_id", roomId)
        presenter.setChatRoom(roomId)
        // The receiver is unregistered before the filter is rebuilt, because the typing action
        // changes with the room, and then registered again with the new filter.
        broadcastManager.unregisterReceiver(socketReceiver)
        setupChatRoomFilter(roomId)
        socketIntentFilter?.let { broadcastManager.registerReceiver(socketReceiver, it) }
    }

    override fun setBlocked(isBlocked: Boolean) {
        blocked = isBlocked
    }

    override fun setFileSendEnabled(isEnabled: Boolean) {
        // Controls only whether the settings menu is inflated; invalidating makes the change show
        // at once.
        optionsMenuEnabled = isEnabled
        invalidateMenu()
    }

    override fun setRoomName(name: String?) {
        // Null or empty names fall back to the generic Messages title.
        if (name.isNullOrEmpty()) {
            setTitleRes(CommonR.string.messages)
        } else {
            setTitle(name)
        }
    }
    // endregion

    private val socketReceiver = object : BroadcastReceiver() {
        // Live only between onStart and onStop. A ping is answered with the service intent, a
        // connection reloads messages with loadData(false), and a read receipt marks the room's
        // messages read. The room's typing action updates the typing title only when the intent
        // carries a patient id.
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "socket_service::action:ping" -> {
                    if (logEnabled) {
                        Logger2.d(loggerTag, "Ping received")
                    }
                    broadcastManager.sendBroadcast(chatRoomManager.createServiceIntent())
                }

                "socket_service::action::socket_connected" -> {
                    presenter.chatMessageListDelegate.loadData(false)
                }

                "socket_service::action::message_read" -> {
                    presenter.chatMessageListDelegate.markAsRead(
                        chatRoomManager.getRoomIdFromIntent(intent)
                    )
                }

                typingAction -> {
                    val typingClinicId = chatRoomManager.getPatientFromIntent(intent)
                    typingClinicId?.let { presenter.chatMessagesTypingDelegate.updateTitle(it) }
                }
            }
        }
    }

}
