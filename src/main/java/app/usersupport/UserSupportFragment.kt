/*
 * Screen where the user writes a support message and an email address and sends them as feedback.
 * The presenter is built in createPresenter from the Koin-scoped user id source and two stores
 * from DependencyAccess. The send menu action passes the trimmed inputs to the presenter's
 * feedback delegate. The delegate reports back through FeedbackView: setLoading toggles the input
 * and the menu, setEmail fills the email field, and onLoadComplete thanks the user and closes the
 * activity.
 */
package app.usersupport

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.EditText
import app.bootstrap.DependencyAccess
import app.extensions.finishActivity
import app.extensions.invalidateOptionsMenu
import app.feedback.FeedbackView
import app.koin2.getKoinScope
import app.ui.BaseFragment
import app.ui.ext.getTrimmedText
import app.user.UserIdSource
import app.viewfinder.fragmentView
import appinfo.AppStrings
import auth.presenter.LogoutAware
import strings.StringRes
import supportui.UserSupportIds
import supportui.UserSupportLayouts
import toolbar.MenuRes
import toolbar.ToolbarResourceIds

class UserSupportFragment : BaseFragment(), FeedbackView, LogoutAware {
    override val layoutId: Int = UserSupportLayouts.fragment_user_support
    override val titleResId: Int = StringRes.title_screen_user_support

    private val editText by fragmentView<EditText>(android.R.id.input)
    val editEmail by fragmentView<EditText>(UserSupportIds.fus_ed_email)

    override lateinit var presenter: UserSupportPresenter
    var loading = false
        private set

    override fun createPresenter() {
        val id: UserIdSource = getKoinScope(this).get()
        val p = UserSupportPresenter(
                id,
                DependencyAccess.getSettingsStore(),
                DependencyAccess.getSessionStore())
        presenter = p
    }


    /**
     * Invalidating the menu makes onCreateOptionsMenu run again, so the send item disappears while
     * a request is in flight and returns once loading is false.
     */
    override fun setLoading(value: Boolean) {
        this.loading = value
        editText.isEnabled = !value
        invalidateOptionsMenu()
    }


    override fun onLoadComplete() {
        super.onLoadComplete()
        showToast(StringRes.user_support_thanks)
        finishActivity()
    }

    override fun setEmail(email: String) {
        editEmail.setText(email)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag the fragment never receives onCreateOptionsMenu or
        // onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

        override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
            super.onCreateOptionsMenu(menu, inflater)
            if (!loading) {
                inflater.inflate(MenuRes.send, menu)
            }
        }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            when (item.itemId) {
                // Returns true to consume the click; other items go to the base handling.
                ToolbarResourceIds.action_send -> {
                    presenter.patientFeedbackDelegate.sendFeedback(
                            appName = getString(AppStrings.app_name),
                            text = editText.getTrimmedText(),
                            email = editEmail.getTrimmedText(),
                            resources = resources)
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }


}
