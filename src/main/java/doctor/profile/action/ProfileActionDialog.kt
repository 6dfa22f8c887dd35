/*
 * Shows a two-item action list for one doctor profile and reports the chosen action to its host.
 * newInstance stores the profile id and both label resources in arguments so they survive
 * recreation. onCreateDialog reads them back and pairs each label with its action string. On a
 * tap, the id and action go to the parent fragment or activity through ProfileActionListener.
 */
package doctor.profile.action

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.koin2.getKoinScope
import app.dialogs.BaseDialogFragment
import common.StringResources
import app.ui.common.ThemeProvider

class ProfileActionDialog : BaseDialogFragment() {

    companion object Factory {
        fun newInstance(
            profileId: Long,
            @StringRes selectResId: Int = StringResources.add,
            @StringRes viewResId: Int = StringResources.view_profile
        ): ProfileActionDialog {
            return ProfileActionDialog().apply {
                arguments = Bundle().apply {
                    putLong(PROFILE_ID, profileId)
                    putInt(SELECT_STRING_RES, selectResId)
                    putInt(VIEW_STRING_RES, viewResId)
                }
            }
        }

        private const val PROFILE_ID = "PROFILE_ID"
        private const val SELECT_STRING_RES = "SELECT_STRING_RES"
        private const val VIEW_STRING_RES = "VIEW_STRING_RES"
    }

    private fun onProfileActionSelected(
        actionTypes: List<Pair<String?, String?>>,
        profileId: Long,
        di: DialogInterface,
        i: Int
    ) {
        // The tapped index maps straight into actionTypes, matching the item order: 0 is "select",
        // 1 is "view".
        val actionType = actionTypes[i].second
        // The tap is dropped if the action string is null, or if neither the parent fragment nor
        // the activity implements ProfileActionListener.
        if(actionType != null) {
            // The listener is the parent fragment, or the activity when there is none
            ((parentFragment ?: activity) as? ProfileActionListener
            )?.onProfileAction(profileId, actionType)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without arguments, the id becomes -1 and the labels use the defaults. With arguments but
        // a missing key, Bundle returns 0.
        val profileId = arguments?.getLong(PROFILE_ID) ?: -1L
        val selectResId = arguments?.getInt(SELECT_STRING_RES) ?: StringResources.add
        val viewResId = arguments?.getInt(VIEW_STRING_RES) ?: StringResources.view_profile

        val actionTypes = arrayListOf(
            getString(selectResId) to "select",
            getString(viewResId) to "view"
        )

        val items = actionTypes.map { it.first }
        // The dialog theme comes from the ThemeProvider resolved through Koin.
        val themeResId = getKoinScope().get<ThemeProvider>(ThemeProvider::class, null, null).getDialogTheme()

        return AlertDialog.Builder(
            requireActivity(),
            themeResId
        )
            .setItems(items.toTypedArray<CharSequence>()) { di, i ->
                onProfileActionSelected(
                    actionTypes,
                    profileId,
                    di,
                    i
                )
            }
            .create()
    }

}
