/*
 * A dialog that lets the user pick a family profile. onCreateDialog reads the owned-only argument,
 * builds the view helper and wraps it in an AlertDialog with a cancel button. The helper reports
 * taps back here, and a chosen id is forwarded to the parent fragment, or else to the activity,
 * which must implement the user-choice callback.
 */
package me.ondoc.patient.ui.screens.home

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import app.dialogs.BaseDialogFragment
import app.main.UserChoiceListener as SelectUserDialogCallbacks
import navlist.ProfileClickListener
import org.koin.android.ext.android.get
import uikit.StringRes
import app.ui.common.ThemeProvider
import kotlin.properties.Delegates

class SelectUserDialogFragment : BaseDialogFragment(), ProfileClickListener {
    var viewHelper: SelectUserViewHelper by Delegates.notNull()

    private var ownedOnly = false

    fun createContentView(): View {
        val inflater = layoutInflater

        val viewHelper = SelectUserViewHelper.create(
            inflater,
            FrameLayout(requireContext()),
            this,
            get()
        )

        viewHelper.bindOwnedOnly(ownedOnly)
        this.viewHelper = viewHelper
        return viewHelper.itemView
    }


    /**
     * The helper turns the logged-in user's own profile into -1, so tapping it only closes the
     * dialog without making a choice.
     */
    override fun onProfileClick(profileId: Long) {
        if (profileId != -1L) {
            ((parentFragment ?: activity) as SelectUserDialogCallbacks).onUserChosen(profileId)
        }
        dismiss()
    }

    override fun dismiss() {
        super.dismiss()
        // Marks the helper as loaded, so later dismissCaptcha calls skip reloading the profiles.
        viewHelper.markLoaded()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This must run before createContentView, which passes ownedOnly on to the helper.
        this.ownedOnly = arguments?.getBoolean("owned", false) ?: false
        return AlertDialog.Builder(requireContext(), get<ThemeProvider>().dialogTheme()).setView(createContentView()).setNegativeButton(
            StringRes.cancel, { _, _ -> }
        ).create()
    }

    companion object {

        fun newInstance(ownedOnly: Boolean): SelectUserDialogFragment {
            val selectUserDialogFragment = SelectUserDialogFragment()
            val bundle = Bundle()
            bundle.putBoolean("owned", ownedOnly)
            selectUserDialogFragment.arguments = bundle
            return selectUserDialogFragment
        }
    }
}
