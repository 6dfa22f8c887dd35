/*
 * Shows the settings screen for one chat room: the contact's avatar and name, a notifications
 * switch, a block switch and a complaint link. initPresenter builds the presenter, and onCreate
 * hands it the room id. The presenter then reports back through the view callbacks here. User taps
 * and switch changes go to the presenter's delegates. Presenter-driven switch updates use
 * setCheckedWithoutListener so they do not loop back as new user changes. While loading, the
 * interactive views are disabled.
 */
package me.ondoc.patient.ui.screens.chats.text.settings

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.bootstrap.DependencyAccess
import app.chat.settings.ChatSettingsPresenter
import app.extensions.longArgument
import app.logging.Logger2
import app.mvp.LoadingView
import app.navigation7.Navigator
import app.res.DrawableIds
import app.ui.BaseFragment
import app.ui.ext.setCheckedWithoutListener
import app.ui.image.loadImage
import app.viewfinder.fragmentView
import auth.presenter.LogoutAware
import chatroom.mvp.ChatBlockView
import chatroom.mvp.ChatRoomView
import me.ondoc.patient.R
import org.koin.android.ext.android.inject
import strings.StringRes

class ChatRoomSettingsFragment : BaseFragment(), ChatRoomView, LoadingView, ChatBlockView, LogoutAware, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    override val titleRes = StringRes.chat_settings

    /**
     * Read from the "extra::chat_id" argument, the same key both activities' start methods use; it
     * stays -1 when the argument is missing.
     */
    private val roomId by longArgument("extra::chat_id", -1L)

    override lateinit var presenter: ChatSettingsPresenter

    private val profile: LinearLayout by fragmentView(R.id.fcs_profile_container)
    private val avatarView: ImageView by fragmentView(R.id.fcs_iv_avatar)
    private val nameView: TextView by fragmentView(R.id.fcs_tv_name)
    private val notificationsSwitch: Switch by fragmentView(R.id.fcs_notifications_switch)
    private val complainView: TextView by fragmentView(R.id.fcs_tv_complain)
    private val blockText: TextView by fragmentView(R.id.fcs_tv_block)
    private val blockSwitch: SwitchCompat by fragmentView(R.id.fcs_switch_block)
    private val blockContainer: LinearLayout by fragmentView(R.id.blockContainer)

    /**
     * Lazy, so the list is only built on first use, once the views exist. It leaves out
     * blockContainer and the avatar, which stay enabled during loading.
     */
    private val viewsToDisable by lazy { listOf(profile, notificationsSwitch, complainView, blockSwitch, blockText) }

    private var isLoading = false

    private val interactor: Navigator by inject()

    override fun showError(error: Throwable) {
        showError(-1, null, error)
    }

    /**
     * The progress state is applied first; an error is shown only when it is non-null.
     */
    override fun showBlockProgress(isInProgress: Boolean, error: Throwable?) {
        showProgress(isInProgress)
        error?.let { showError(it) }
    }

    /**
     * "doctor" and "clinic" share the doctor stub as the placeholder; any other type gets the
     * generic avatar stub.
     */
    override fun showAvatar(type: String, avatarUrl: String?) {
        when (type) {
            "doctor" -> avatarView.loadImage(avatarUrl, DrawableIds.ic_stub_doctor)
            "clinic" -> avatarView.loadImage(avatarUrl, DrawableIds.ic_stub_doctor)
            else -> avatarView.loadImage(avatarUrl, DrawableIds.ic_stub_avatar_man)
        }

    }

    /**
     * Despite the parameter name, true means loading: it records isLoading and disables every view
     * in viewsToDisable, and false re-enables them.
     */
    override fun showProgress(isBlocked: Boolean) {
        isLoading = isBlocked
        viewsToDisable.forEach {
            it.isEnabled = !isBlocked
        }
    }

    override fun showBlockState(isChecked: Boolean) {
        // Sets the switch without firing onCheckedChanged, so a state coming from the presenter is
        // not sent back to it as a new change.
        blockSwitch.setCheckedWithoutListener(isChecked, this)
    }

    /**
     * The presenter answers publishRoomId with this callback, which opens the complaint screen for
     * that room.
     */
    override fun showRoomId(chatId: Long) {
        PatientChatSettingsComplainActivity.start(requireActivity(), chatId)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.fcs_profile_container -> presenter.chatRoomSettingsDelegate.publishProfile()
            R.id.fcs_tv_complain -> presenter.chatRoomSettingsDelegate.publishRoomId()
            // Tapping the label toggles the switch, which fires onCheckedChanged and so reaches
            // changeBlockState like a direct switch tap.
            R.id.fcs_tv_block -> blockSwitch.toggle()
        }
    }

    /**
     * Only user changes arrive here, because presenter updates go through
     * setCheckedWithoutListener. Notifications pass roomId explicitly, while blocking does not.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            R.id.fcs_switch_block -> presenter.chatSettingsBlockerDelegate.changeBlockState(isChecked)
            R.id.fcs_notifications_switch -> presenter.chatSettingsNotificationsStatusDelegate.setNotificationsEnabled(roomId, isChecked)
        }
    }

    override fun setNotificationsEnabled(isSubscribed: Boolean) {
        notificationsSwitch.setCheckedWithoutListener(isSubscribed, this)
    }

    override fun initPresenter() {
        presenter = ChatSettingsPresenter(DependencyAccess.getSettingsStore(), DependencyAccess.getSessionStore())
    }

    override val layoutId: Int get() = R.layout.fragment_chat_settings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (logEnabled) {
            Logger2.d(loggerTag, "Showing settings for room $roomId")
        }

        // The presenter must already be built by initPresenter at this point; roomId is passed as
        // is, even when it is -1.
        presenter.setChatRoom(roomId)
    }

    /**
     * Runs from onViewCreated, because the fragmentView properties need the inflated layout.
     */
    private fun bindListeners() {
        profile.setOnClickListener(this)
        complainView.setOnClickListener(this)
        blockText.setOnClickListener(this)
        blockSwitch.setOnCheckedChangeListener(this)
        notificationsSwitch.setOnCheckedChangeListener(this)
    }

    /**
     * Types other than "doctor" and "clinic" are ignored and open nothing.
     */
    override fun showProfile(type: String, id: Long) {
        when (type) {
            "doctor" -> interactor.navigate(Navigator.Screen.DoctorChatSettingsAction(id))
            "clinic" -> interactor.navigate(Navigator.Screen.SyneTec(id))
        }
    }

    override fun setBlockedByMe(isBlocked: Boolean) {
        blockSwitch.setCheckedWithoutListener(isBlocked, this)
    }

    override fun setName(name: String) {
        nameView.text = name
    }

    /**
     * Puts a generic label in place of a missing name; any other type clears the name.
     */
    override fun showUnknownType(contactType: String) {
        when (contactType) {
            "doctor" -> nameView.setText(StringRes.doctor)
            "clinic" -> nameView.setText(StringRes.clinic)
            else -> nameView.text = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
        updateBlockContainerVisibility()
    }

    /**
     * Read once, when the view is created; a later change in the presenter flag is not shown
     * unless this runs again.
     */
    private fun updateBlockContainerVisibility() {
        val visibility = if (presenter.isBlockContainerHidden) View.GONE else View.VISIBLE
        blockContainer.visibility = visibility
    }
}
