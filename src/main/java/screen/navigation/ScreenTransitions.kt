/*
 * Helpers shared by BindingScreen and DestinationFragment. One finds the fragment sitting directly
 * inside the activity's nav host. The other reads the ScreenTransition from a fragment's arguments
 * and sets the matching Material or Slide enter and return transitions.
 */
package screen.navigation

import android.os.Build
import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import transition.ScreenTransition
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.transition.Slide
import com.google.android.material.transition.MaterialArcMotion
import com.google.android.material.transition.MaterialContainerTransform
import com.google.android.material.transition.MaterialElevationScale
import com.google.android.material.transition.MaterialFade
import com.google.android.material.transition.MaterialFadeThrough
import com.google.android.material.transition.MaterialSharedAxis

/**
 * Finds fragment, hosted over nav host
 * */
internal fun Fragment.screenUnderNavHost(): Fragment {
    // Throws ClassCastException if the host activity does not implement NavHostAware.
    val hostActivity = requireActivity() as NavHostAware
    val navHost = hostActivity.navHost
    var current = this
    // Walks up the parents and stops at the child of navHost; for navHost > A > B, a call on B
    // returns A. A fragment outside the nav host gets its topmost ancestor.
    while (current.parentFragment != null && current.parentFragment != navHost) {
        current = current.parentFragment!!
    }
    return current
}

internal fun Fragment.applyScreenTransition(root: View) {
    val screenTransition = arguments?.let {
        // API 33 and above use the typed getParcelable overload; older versions use the deprecated
        // one.
        if (Build.VERSION.SDK_INT >= 33) {
            it.getParcelable("SCREEN_TRANSITION_KEY", ScreenTransition::class.java)
        } else {
            @Suppress("DEPRECATION")
            it.getParcelable<ScreenTransition>("SCREEN_TRANSITION_KEY")
        }
    }

    // None leaves the transitions untouched; a missing argument also sets nothing, because no
    // branch below matches null.
    if (screenTransition is ScreenTransition.None) {
        return
    }

    if (screenTransition is ScreenTransition.SharedElementTransition) {
        // Set root view transition name to the shared element of the fragment
        root.transitionName = screenTransition.transitionName
        // Separate instances are used for enter and return, each with a 300 ms duration,
        // fast-out-slow-in easing and an arc path.
        sharedElementEnterTransition = MaterialContainerTransform().configureSharedElementTransition()
        sharedElementReturnTransition = MaterialContainerTransform().configureSharedElementTransition()
    } else if (screenTransition is ScreenTransition.Default) {
        enterTransition = MaterialFadeThrough()
        returnTransition = MaterialElevationScale(false)
    } else if (screenTransition is ScreenTransition.Fade) {
        enterTransition = MaterialFade()
        returnTransition = MaterialFade()
    } else if (screenTransition is ScreenTransition.SlideFromEnd) {
        enterTransition = Slide(Gravity.END)
        returnTransition = Slide(Gravity.END)
    } else if (screenTransition is ScreenTransition.SharedAxis) {
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)
    }
}

@Suppress("MagicNumber")
private fun MaterialContainerTransform.configureSharedElementTransition(): MaterialContainerTransform = apply {
    setDuration(300L)
    setInterpolator(FastOutSlowInInterpolator())
    setPathMotion(MaterialArcMotion())
}
