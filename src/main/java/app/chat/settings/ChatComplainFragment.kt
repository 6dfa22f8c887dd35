/*
 * Collects a chat complaint: the user picks a category in a radio group and may type a reason, and
 * the toolbar send action passes both to the report delegate of a ComplainPresenter. The chat room
 * id is read from the fragment arguments in onCreate and handed to that delegate before any report
 * can be sent. While a report is in flight, setInProgress disables the inputs and the send item.
 * Success shows a message and closes the activity, while an error re-enables the form and logs the
 * error.
 */
package app.chat.settings

import app.logging.logError
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import auth.presenter.LogoutAware
import app.bootstrap.sessionStore
import app.bootstrap.settingsStore
import chatroom.mvp.ChatReportView
import chatsettingsres.ChatSettingsIds
import chatsettingsres.ChatSettingsLayouts
import app.extensions.finishActivity
import app.extensions.invalidateOptionsMenu
import app.logging.debug
import me.ondoc.data.models.ChatComplainStatus
import strings.StringRes
import toolbarres.MenuRes
import toolbarres.ToolbarResourceIds
import app.ui.BaseFragment
import app.viewfinder.fragmentView

class ChatComplainFragment : BaseFragment(), ChatReportView, LogoutAware {

    override lateinit var presenter: ComplainPresenter

    /**
     * Shared between setInProgress and the menu code: it decides whether the send item is enabled
     * and whether a tap on it is acted on.
     */
    private var inProgress = false

    override val titleRes: Int = StringRes.complain

    private val typesContainer: RadioGroup by fragmentView(ChatSettingsIds.fcsc_rg_container)
    private val reasonView: EditText by fragmentView(ChatSettingsIds.fcsc_et_reason)

    override val layoutId: Int
        get() = ChatSettingsLayouts.fragment_chat_settings_complain

    override fun setInProgress(value: Boolean) {
        inProgress = value

        typesContainer.isEnabled = !value
        reasonView.isEnabled = !value

        // Re-runs onCreateOptionsMenu so the send item picks up the new inProgress value.
        invalidateOptionsMenu()
    }

    override fun showReportProgress() {
        setInProgress(true)
    }

    override fun showReportSuccess() {
        showMessage(StringRes.complain_send)
        // The form is not re-enabled on success, because the host activity is closed.
        finishActivity()
    }

    override fun showReportError(error: Throwable) {
        setInProgress(false)
        logError(error = error)
    }

    override fun initPresenter() {
        presenter = ComplainPresenter(settingsStore, sessionStore)
    }

    fun sendComplaint() {
        val status = getComplainStatus()

        // A free-form reason is required only for the "other" category
        if (status == ChatComplainStatus.OTHER && reasonView.text.isNullOrEmpty()) {
            showMessage(StringRes.complain_reason_empty)

            return
        }

        // For ABUSE, RESPONSE and SPAM the reason text is sent as it stands, even when empty.
        presenter.chatSettingsComplainDelegate.sendReport(status.toStatus(), reasonView.text.toString())
    }

    /**
     * Any checked id other than the four buttons, including the id reported when nothing is
     * checked, throws. onViewCreated pre-checks the unknown button so a selection exists from the
     * start.
     */
    fun getComplainStatus(): ChatComplainStatus = when (typesContainer.checkedRadioButtonId) {

        ChatSettingsIds.fcsc_rb_bad_behavior -> ChatComplainStatus.ABUSE
        ChatSettingsIds.fcsc_rb_response -> ChatComplainStatus.RESPONSE
        ChatSettingsIds.fcsc_rb_spam -> ChatComplainStatus.SPAM
        ChatSettingsIds.fcsc_rb_unknown -> ChatComplainStatus.OTHER
        else -> throw IllegalStateException("Что-то пошло категорически не так...")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments and a missing key both yield -1, and that value is still passed to the
        // delegate below.
        val chatId = arguments?.getLong("extra::chat_id", -1) ?: -1

        if (logEnabled) debug(loggerTag, "Showing complain settings for room $chatId")

        presenter.chatSettingsComplainDelegate.setChatRoom(chatId)

        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(MenuRes.send, menu)
        // The safe call leaves the menu unchanged if the inflated menu has no send item.
        menu.findItem(ToolbarResourceIds.action_send)?.isEnabled = !inProgress
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val consumed = when (item.itemId) {
            ToolbarResourceIds.action_send -> {
                // The tap is reported as consumed even while a send is in progress, so it is not
                // passed to super.
                if (!inProgress) sendComplaint()

                true
            }

            else -> super.onOptionsItemSelected(item)
        }

        return consumed
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Makes OTHER the default category, so sending with this default and an empty reason shows
        // the complain_reason_empty message instead of sending.
        typesContainer.findViewById<RadioButton>(ChatSettingsIds.fcsc_rb_unknown).isChecked = true
    }
}
