/*
 * Sets up shared-element transitions on a fragment transaction. Slide transitions are attached
 * only when animation is requested and the current root view exists and has a transition name. In
 * every other case both transitions are cleared.
 */
package app.ui.util

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.ui.screens.Callback
import app.ui.transition.SlideTransition
import app.telnotia.R

internal fun FragmentTransaction.applySharedElementTransition(
    fragment: Fragment,
    currentFragmentRoot: View?,
    animated: Boolean,
) {
    val sharedElementName = currentFragmentRoot?.transitionName
    // A root without a transition name cannot be matched as a shared element, so this case falls
    // through to the clearing branch.
    if (animated && currentFragmentRoot != null && sharedElementName != null) {
        addSharedElement(currentFragmentRoot, sharedElementName)

        fragment.sharedElementEnterTransition = SlideTransition(
            R.anim.telnotia_slide_in_to_left,
            R.anim.telnotia_slide_out_to_left
        ).apply {
            // Only fragments implementing Callback get onAction invoked through the enter
            // transition's callback.
            if (fragment is Callback) {
                setCallback { fragment.onAction() }
            }
        }
        fragment.sharedElementReturnTransition = SlideTransition(
            R.anim.telnotia_slide_in_to_right,
            R.anim.telnotia_slide_out_to_right
        )
    } else {
        // Clearing both transitions keeps a reused fragment from replaying slides set by an
        // earlier animated transaction.
        fragment.sharedElementEnterTransition = null
        fragment.sharedElementReturnTransition = null
    }
}
