/*
 * Binds a CtaButtonState to the apply button, the btnShim view and the progress view, and installs
 * the click handler on each call. Every state sets the visibility of all three views, so rebinding
 * from any earlier state leaves none of them stale.
 */
package app.ui.util2

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import common.ApplyCategoriesBinding
import app.navigation8.SharedElement
import app.ui.state.CtaButtonState
import screen.navigation.setTransitionClickListener

fun ApplyCategoriesBinding.bindCtaState(
    ctaState: CtaButtonState,
    buttonTextResId: Int,
    startingTransitionFragment: Fragment? = null,
    onCtaClicked: (SharedElement?) -> Unit,
) {
    // With a fragment, the callback goes to setTransitionClickListener under the name
    // "transition:" plus the fragment's class name; without one, the callback always receives
    // null.
    if (startingTransitionFragment != null) {
        btnApplyFilter.setTransitionClickListener(
            transitionName = "transition:${startingTransitionFragment::class.java.name}",
            onClickListener = onCtaClicked
        )
    } else {
        btnApplyFilter.setOnClickListener { onCtaClicked(null) }
    }
    if (ctaState == CtaButtonState.Disabled) {
        btnApplyFilter.isVisible = true
        // Disabled keeps the button visible and clickable, but not enabled.
        btnApplyFilter.isEnabled = false
        btnApplyFilter.isClickable = true
        btnApplyFilter.setText(buttonTextResId)
        btnShim.isVisible = false
        progress.isVisible = false
    } else if (ctaState == CtaButtonState.Enabled) {
        btnApplyFilter.isVisible = true
        btnApplyFilter.isEnabled = true
        btnApplyFilter.isClickable = true
        btnApplyFilter.setText(buttonTextResId)
        btnShim.isVisible = false
        progress.isVisible = false
    } else if (ctaState == CtaButtonState.Loading) {
        btnApplyFilter.isVisible = true
        btnApplyFilter.isEnabled = true
        // Loading keeps the button enabled but not clickable, and clears its text while progress
        // is shown.
        btnApplyFilter.isClickable = false
        btnApplyFilter.text = ""
        btnShim.isVisible = false
        progress.isVisible = true
    } else if (ctaState == CtaButtonState.Hidden) {
        // isInvisible keeps the button's layout space. Enabled state, clickability and text stay
        // as the previous bind left them.
        btnApplyFilter.isInvisible = true
        btnShim.isVisible = true
        progress.isVisible = false
    }
}
