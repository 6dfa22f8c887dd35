package mapview

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView

/**
 * Shows or hides the fragment this container holds (the map), doing nothing while the container
 * holds none or the fragment isn't added; state loss is allowed, so the call is safe in onStop.
 */
fun FragmentContainerView.showFragmentCarefully(show: Boolean) {
    val fragment = getFragment<Fragment?>() ?: return
    if (!fragment.isAdded) return
    fragment.parentFragmentManager.beginTransaction()
        .apply { if (show) show(fragment) else hide(fragment) }
        .commitAllowingStateLoss()
}
