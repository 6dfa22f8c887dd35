package screen.navigation

import android.os.Build
import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import transition.ScreenTransition

/**
 * Finds fragment, hosted over nav host
 * */
internal fun Fragment.screenUnderNavHost(): Fragment {
    // Throws if the activity is detached or does not implement NavHostAware.
    val hostActivity = requireActivity() as NavHostAware
    val navHost = hostActivity.getNavHost()
    var current = this
    // Stops at the direct child of the nav host, or at the top-level fragment if the nav host is
    // not an ancestor.
    while (current.parentFragment != null && current.parentFragment != navHost) {
        current = current.parentFragment!!
    }
    return current
}

internal fun Fragment.applyScreenTransition(root: View) {
    // API 33 and later use the typed overload. Older releases only have the deprecated one.
    val screenTransition = arguments?.let {
        if (Build.VERSION.SDK_INT >= 33) {
            it.getParcelable("SCREEN_TRANSITION_KEY", ScreenTransition::class.java)
        } else {
            @Suppress("DEPRECATION")
            it.getParcelable<ScreenTransition>("SCREEN_TRANSITION_KEY")
        }
    }

    // A null transition, meaning no arguments or no key, also falls through every branch and
    // leaves the transitions unchanged.
    if (screenTransition is ScreenTransition.None) {
        return
    }

    if (screenTransition is ScreenTransition.SharedElementTransition) {
        // Set root view transition name to the shared element of the fragment
        root.transitionName = screenTransition.transitionName
        sharedElementEnterTransition = be.k_2().configureSharedElementTransition()
        sharedElementReturnTransition = be.k_2().configureSharedElementTransition()
    } else if (screenTransition is ScreenTransition.Default) {
        enterTransition = be.n_2()
        returnTransition = be.l_2(false)
    } else if (screenTransition is ScreenTransition.Fade) {
        enterTransition = be.m_2()
        returnTransition = be.m_2()
    } else if (screenTransition is ScreenTransition.SlideFromEnd) {
        enterTransition = i6.n_2(Gravity.END)
        returnTransition = i6.n_2(Gravity.END)
    } else if (screenTransition is ScreenTransition.SharedAxis) {
        enterTransition = be.o_2(2, true)
        returnTransition = be.o_2(2, false)
    }
}

@Suppress("MagicNumber")
private fun be.k_2.configureSharedElementTransition(): be.k_2 = apply {
    e0(300L)
    g0(g5.b_2())
    h0(be.j_2())
}
