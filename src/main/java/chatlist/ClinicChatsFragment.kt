/*
 * Shows the patient's list of chat rooms with clinics, backed by a ClinicChatsPresenter whose
 * delegates load rooms, count clinics, find chat targets, archive rooms and start chats, while the
 * fragment draws their results and routes user actions back to them. The empty-state buttons and
 * the add menu item ask addChatDelegate for chat targets; the dialog that follows calls back into
 * onChatWithClinic, onChatWithDoctor or onContactTechnicalSupport. A clinic picked in search
 * returns through activityResultLauncher or onActivityResult and is handed to starterDelegate.
 * Between onResume and onPause a local broadcast receiver answers socket pings and reloads rooms
 * when the socket connects.
 */
package chatlist

import app.addclinic.ClinicAddedListener
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.ItemTouchHelper
import auth.presenter.LogoutAware
import app.viewfinder.fragmentView
import app.bootstrap.AppInjector
import app.bootstrap.DependencyAccess
import app.bootstrap.FeatureFlags
import app.main.getVeryImportantData
import chat.ChatArchiveView
import chat.ChatTargetsView
import app.chatlist.ChatRoomAdapter
import app.chatlist.ChatRoomCallbacks
import chat3.ChatRoomListView
import chatsui.R
import app.chat.search.ChatTargetDialogFragment
import app.chat.search.ChatTargetListener
import app.clinic.ui3.RenmeRixRoomView
import commonres.DimenIds
import commonres.StringRes
import viewmodels.HomeViewModel as SocketConnection
import app.extensions.getDimensionPixelSize as dimen
import app.extensions.getColor
import app.ui.ext.getColor
import app.extensions.getDrawable
import app.ui.ext.getDrawable
import app.extensions.invalidateOptionsMenu
import app.extensions.resultOk
import app.feed.PlaceholdersView
import app.logging.Logger2
import me.ondoc.data.models.ChatRoomModel
import me.ondoc.patient.data.models.vm.ChatTarget
import me.ondoc.patient.ui.screens.chats.text.messages.PatientChatMessagesActivity
import me.ondoc.platform.config.JsonConfig
import menus.MenuRes
import menus.ToolbarResourceIds
import app.mvp.Loadable
import app.navigation7.Navigator
import app.navigation7.Navigator.Screen
import app.navigation7.ScreenHandler
import app.notifications.ChatNotificationCanceller
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.res.ColorIds
import app.res.DrawableIds
import app.socket.CallConnection
import app.ui.state.MembershipStatus
import app.storage2.KeyValueStorage
import app.ui.RecyclerListFragment
import app.user.MutableUserIdSource
import app.ui.ext.setVisible
import app.widgets.SwipeBackgroundCallback

/**
 * Фрагмент списка чатов с клиниками
 */
class ClinicChatsFragment : RecyclerListFragment<ChatRoomModel, Long, ChatRoomAdapter>(),
    ChatRoomListView,
    ChatTargetsView,
    ChatArchiveView,
    RenmeRixRoomView,
    PlaceholdersView,
    LogoutAware,
    ChatRoomCallbacks,
    ChatTargetListener,
    ClinicAddedListener {

    /**
     * Views of the empty layout, set by showNorneLinCount: the clinics and messages containers are
     * shown one instead of the other, and the three add-clinic views only on the new platform.
     */
    private val emptyClinicsContainer by fragmentView<ViewGroup>(R.id.iecr_clinics_container)
    private val emptyMessagesContainer by fragmentView<ViewGroup>(R.id.iecr_messages_container)
    private val emptyAddClinicTitle by fragmentView<View>(R.id.iecr_tv_add_clinic_title)
    private val emptyAddClinicDesc by fragmentView<View>(R.id.iecr_tv_add_clinic_desc)
    private val emptyHowtoAddClinic by fragmentView<View>(R.id.iecr_btn_how_to)

    /**
     * Assigned in initPresenter; dataSource and every handler read it, so any use before
     * initPresenter throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: ClinicChatsPresenter
    /**
     * Set in initPresenter from DependencyAccess.getEventTracker(); onResume and onPause write the
     * active-chat key into it.
     */
    lateinit var localChest: KeyValueStorage
    /**
     * The add menu item is visible only when this and hasClinics are both true; each setter calls
     * invalidateOptionsMenu so onCreateOptionsMenu reads the new values.
     */
    private var canAddChat: Boolean = false
    private var hasClinics: Boolean = false
    override val logEnabled: Boolean = true

    private val socketConnection: SocketConnection by viewModel()
    private val clinicsCounter by inject<CallConnection>()
    private val chatStarter by inject<MutableUserIdSource>()

    /**
     * Read from socketConnection in onCreate and passed to the adapter when createAdapter runs; a
     * later reassignment does not reach an adapter already built.
     */
    private var viewState: MembershipStatus =
        MembershipStatus.Unknown

    @LayoutRes
    override val layoutId: Int = R.layout.fragment_recycler_new
    override val layoutResId: Int get() = R.layout.item_empty_chat_rooms
    override val titleRes: Int = StringRes.messages
    /**
     * A getter, so it reads presenter on each access and needs initPresenter to have run.
     */
    override val dataSource: Loadable<ChatRoomModel, *> get() = presenter.chatRoomsDelegate
    /**
     * Restored in onCreate from saved state and saved again in onSaveInstanceState; it stays empty
     * when there is no saved state.
     */
    private var socketStartId: String = ""


    private val broadcastManager by lazy { LocalBroadcastManager.getInstance(requireContext()) }

    /**
     * The action strings here must match the branches of socketReceiver exactly, or a broadcast is
     * either not delivered or ignored.
     */
    private val socketIntentFilter: IntentFilter by lazy {
        IntentFilter().apply {
            addAction("socket_service::action:ping")
            addAction("socket_service::action::socket_connected")
        }
    }

    private val socketReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            // On a ping, the intent built by clinicsCounter.createServiceIntent() is sent back on
            // the same local broadcast manager; on socket connect, rooms reload with
            // loadData(false). Any other action is ignored.
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    "socket_service::action:ping" -> {
                        if (logEnabled) {
                            Logger2.d(loggerTag, "Ping received")
                        }
                        clinicsCounter.createServiceIntent()
                            .also(broadcastManager::sendBroadcast)

                    }

                    "socket_service::action::socket_connected" -> {
                        presenter.chatRoomsDelegate.loadData(false)
                    }
                }
            }
        }

    override fun setChatEditable(canAdd: Boolean) {
        canAddChat = canAdd
        invalidateOptionsMenu()
    }


    /**
     * The adapter gets the activity, this fragment as its callbacks, a dependency resolved by
     * Koin, the current viewState, and a lambda that opens the EdnaChat screen in Clinic mode.
     */
    override fun createAdapter() =
        ChatRoomAdapter(requireActivity(), this, get(), viewState) {
            clinicRouter.navigate(
                Screen.EdnaChat.Mode.Clinic
            )
        }

    override fun setupRecyclerView() {
        super.setupRecyclerView()
        setupSwipeBackground()
    }

    /**
     * метод используется для создания обработки для удаления/архивации элементов
     */
    private fun setupSwipeBackground() {
        // Runs after super.setupRecyclerView, and relies on the adapter existing by then; a null
        // adapter throws here.
        val adapter = adapter!!
        val background = getColor(ColorIds.bg_chat_deleted_message)
        val icDrawable = getDrawable(DrawableIds.ic_archive)
        val marginSize = dimen(DimenIds.margin_default)

        // The ItemTouchHelper attached to recyclerView enables the swipe gesture; the callback
        // draws the given color, archive icon and default margin behind the swiped row.
        val swipeCallback = SwipeBackgroundCallback(adapter, background, icDrawable, marginSize)

        val swipeHelper = ItemTouchHelper(swipeCallback)
        swipeHelper.attachToRecyclerView(recyclerView)
    }


    /** Результат выбора клиники: открываем чат выбранной клиники */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        val data: Intent? = it.data
        if (it.resultCode == Activity.RESULT_OK && data != null) {
            // API 33 added the typed getSerializableExtra; older versions use the untyped call
            // with a safe cast. A missing or non-Pair extra throws IllegalStateException from
            // error(), while a cancelled result or absent data does nothing.
            val intentExtraClinic: Pair<*, *> = if (Build.VERSION.SDK_INT < 33) {
                data.getSerializableExtra("extra::clinic_id") as? Pair<*, *>
            } else {
                data.getSerializableExtra("extra::clinic_id", Pair::class.java)
            } ?: error("No required Serializable for key: ${"extra::clinic_id"} in the intent: $data")

            intentExtraClinic.let {
                // Only the first element, the clinic's id (the search hands back id to name), is read.
                // It goes through Number so an Int or a Long both work, for example Pair(42, x) gives 42L.
                presenter.starterDelegate.setClinicId((it.first as Number).toLong())
                presenter.starterDelegate.onGoToRenmeRixRoom()
            }
        }
    }


    private val router by inject<Navigator>()

    private val clinicRouter by inject<ScreenHandler>()

    /**
     * Same request as the add menu item; the presenter answers through showChatTargets or
     * showNoChatTargets.
     */
    private fun onWriteClick(view: View) {
        presenter.addChatDelegate.loadChatTargets()
    }

    /**
     * On the new platform the navigator receives the child fragment manager; otherwise it gets a
     * ClinicFragment screen that holds this fragment.
     */
    private fun onAddClick(view: View) {
        if (FeatureFlags.isNewPlatform()) {
            router.navigate(Screen.FragmentManagerScreen(childFragmentManager))
        } else {
            router.navigate(Screen.ClinicFragment(fragment = this))
        }
    }

    private fun onHowToClick(view: View) {
        router.navigate(Screen.HowTo)
    }


    override fun showNorneLinCount(norneLinCount: Int) {
        val adapter = adapter
        // Example: an adapter with 0 items and getClinicsCount() of 2 gives noItems true, so the
        // messages container shows and the clinics container hides. A null count counts as 0,
        // which keeps the clinics container shown.
        val noItems = adapter != null && adapter.itemCount == 0 &&
            (presenter.norneLinCountDelegate.getClinicsCount() ?: 0) > 0
        emptyClinicsContainer.setVisible(noItems.not())
        emptyMessagesContainer.setVisible(noItems)
        emptyAddClinicTitle.setVisible(FeatureFlags.isNewPlatform())
        emptyAddClinicDesc.setVisible(FeatureFlags.isNewPlatform())
        emptyHowtoAddClinic.setVisible(FeatureFlags.isNewPlatform())
        // hasClinics follows the argument, not getClinicsCount(), so the two can disagree.
        hasClinics = norneLinCount > 0
        invalidateOptionsMenu()
    }

    override fun setItems(items: List<ChatRoomModel>) {
        // After the base list update, the empty view follows the new list and the presenter
        // rechecks whether adding a chat is allowed.
        super.setItems(items)
        updateEmptyView(items.isEmpty())
        presenter.addChatDelegate.refreshAccess()
    }

    fun notifyAdapterChanged() {
        // Redraws the whole list; does nothing while there is no adapter.
        adapter?.notifyDataSetChanged()
    }

    override fun openMessages(chatRoomId: Long, userId: Long) {
        PatientChatMessagesActivity
            .start(requireActivity(), chatRoomId, userId, "Сообщения")
    }

    override fun showChatRoom(roomId: Long) {
        PatientChatMessagesActivity
            .start(requireActivity(), roomId, source = "Сообщения")
    }

    override fun initPresenter() {
        localChest = DependencyAccess.getEventTracker()
        presenter = ClinicChatsPresenter(
            chatStarter,
            get(),
            get(),
            settingsStore = DependencyAccess.getSettingsStore(),
            subscriptions = DependencyAccess.getSessionStore(),
        )
    }

    override fun showChatTargets(targets: List<ChatTarget>, clinicId: Long?) {
        // Shown in the child fragment manager; the user's choice comes back through the
        // ChatTargetListener methods of this fragment.
        ChatTargetDialogFragment
            .newInstance(targets, clinicId)
            .show(childFragmentManager, "select_create_chat_type")
    }

    override fun onChatWithClinic() {
        // The launcher goes with the screen so the chosen clinic returns through
        // activityResultLauncher.
        router.navigate(
            Screen.ClinicSearch(
                context = requireContext(),
                launcher = activityResultLauncher
            )
        )
    }

    override fun onContactTechnicalSupport() {
        router.navigate(Screen.ContactSupport)
    }

    override fun onChatWithDoctor(clinicId: Long) {
        when {
            // With the flag off the user goes to ChatUnavailable and clinicId is unused.
            FeatureFlags.isDoctorChatAvailable() -> {
                presenter.starterDelegate.onGoToRenmeRixRoom(clinicId)
            }
            else -> {
                router.navigate(Screen.ChatUnavailable)
            }
        }
    }

    override fun showChatDenied() {
        showMessage(messageResId = StringRes.clinic_chat_is_not_available)
    }

    override fun onArchiveOperationStatus(isInProgress: Boolean, error: Throwable?) {
        // isInProgress is not used here; only an error reaches the user.
        error?.let {
            showErrorMessage(error = it)
        }
    }

    override fun showNoChatTargets() {
        // With no targets to choose from, the user goes straight to clinic search.
        onChatWithClinic()
    }

    override fun onRenmeRixStarterProgress(isInProgress: Boolean, error: Throwable?) {

        // The progress state drives the loader. A failure is shown to the user.
        error?.let {
            showErrorMessage(error = it)
        }
        if (isInProgress == true) {
            onLoadStart()
        } else {
            onLoadComplete()
        }
    }

    // Выбор клиники, вернувшийся через onActivityResult
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The request-code path: only code 143 with resultOk is handled, and unlike the launcher a
        // missing or non-Pair extra is skipped quietly. super runs in every case.
        if (requestCode == 143 && resultCode == resultOk) {
            val clinic = data?.getSerializableExtra("extra::clinic_id") as? Pair<*, *>
            if (clinic != null) {
                presenter.starterDelegate.setClinicId((clinic.first as Number).toLong())
                presenter.starterDelegate.onGoToRenmeRixRoom()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewState is read before initialize() is called on the view model.
        socketConnection.apply {
            viewState = currentValue()
            initialize()
        }

        setRefreshEnabled(true)
        socketStartId = savedInstanceState?.getString(SOCKETS_START_ID_OUT_STATE) ?: ""
        setHasOptionsMenu(true)

        // The chat id is read from the arguments under "extra::chat_id" through
        // toString().toLong(); a missing value gives -1 and skips opening, and a non-numeric one
        // throws NumberFormatException. For example "15" opens room 15.
        val chatId = arguments?.getVeryImportantData()
            ?.get("extra::chat_id")?.toString()?.toLong() ?: -1L
        if (chatId != -1L) {
            val userId =
                arguments?.getVeryImportantData()
                    ?.get("extra::user_id")
                    ?.toString()
                    ?.toLong()
                    ?: -1L
            // Only a positive user id is stored in chatStarter; openMessages still gets -1 when
            // the id is missing.
            if (userId > 0) {
                chatStarter.userId = userId
            }
            openMessages(chatId, userId)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(MenuRes.add, menu)
        // Only the first item is toggled: with canAddChat true and hasClinics false it is hidden.
        menu.getItem(0)?.isVisible = canAddChat && hasClinics
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            ToolbarResourceIds.action_add -> {
                presenter.addChatDelegate.loadChatTargets()
            }
        }

        // The base result is returned even after the add action is handled.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // onPause writes -2 and onResume writes -1 under the same key, so the stored value tells
        // whether this screen is in the foreground.
        localChest.putLong("chat_room_state::active_chat", -2L)
        broadcastManager.unregisterReceiver(socketReceiver)
        // The socket client is stopped on every pause and connected again in onResume.
        AppInjector.getAppComponentLazy().analytics.stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        localChest.putLong("chat_room_state::active_chat", -1L)
        // Registered in onResume and connected together with the socket client. Both are undone in
        // onPause.
        broadcastManager.registerReceiver(socketReceiver, socketIntentFilter)
        AppInjector.getAppComponentLazy()
            .analytics
            .connect()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(SOCKETS_START_ID_OUT_STATE, socketStartId)
    }

    override fun onStart() {
        super.onStart()
        // Each time the fragment starts, chat notifications are cancelled through a canceller
        // resolved from Koin.
        get<ChatNotificationCanceller>().cancel(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each id must exist in the inflated layout; a missing view gives null and the listener
        // call fails.
        view.findViewById<Button>(R.id.iecr_btn_write).setOnClickListener(::onWriteClick)
        view.findViewById<Button>(R.id.iecr_btn_add).setOnClickListener(::onAddClick)
        view.findViewById<View>(R.id.iecr_btn_how_to).setOnClickListener(::onHowToClick)
    }

    override fun onSelected(model: Long) = openMessages(model)

    /**
     * A changed item is archived, not deleted; onChatRoomDeleted is the only deletion path here.
     */
    override fun onItemChanged(model: Long) = onChatRoomArchived(model)

    fun onChatRoomDeleted(model: Long) {
        presenter.chatRoomsDelegate.deleteChatRoom(model)
    }

    fun onChatRoomArchived(model: Long) {
        presenter.archiveChatRoomDelegate.archiveChatRoom(model)
    }

    override fun onClinicAdded() {
        // After a clinic is added, the navigator is given a FragmentScreen for this fragment.
        router.navigate(Screen.FragmentScreen(this))
    }

    companion object {
        /**
         * Bundle key under which socketStartId is saved and restored.
         */
        private const val SOCKETS_START_ID_OUT_STATE = "SOCKETS_START_ID_OUT_STATE"
    }
}
