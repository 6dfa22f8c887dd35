package mapview

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager

/**
 * Shows or hides the fragment this container holds (the map), doing nothing while the container
 * holds none or the fragment isn't added; state loss is allowed, so the call is safe in onStop.
 */
fun FragmentContainerView.showFragmentCarefully(show: Boolean) {
    // The child's own fragment, not asked of the owner (which throws once the owner is being removed).
    val fragment = getChildAt(0)?.let { FragmentManager.findFragment<Fragment>(it) } ?: return
    if (!fragment.isAdded) return
    fragment.parentFragmentManager.beginTransaction()
        .apply { if (show) show(fragment) else hide(fragment) }
        .commitAllowingStateLoss()
}
