/*
 * Base for view-binding screens opened through NavigationHandler. It reads the Parcelable
 * destination stored under DESTINATION_KEY in the fragment arguments, and once the view exists it
 * applies the screen transition from the same arguments to the binding root.
 */
package screen.navigation

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import base.ExpiredTimeState

@Suppress("LeakingThis")
abstract class BindingScreen<VB : ViewBinding, Destination : Parcelable>(
    @LayoutRes layoutId: Int,
    vbFactory: (View) -> VB,
) : ExpiredTimeState<VB>(layoutId, vbFactory) {

    fun getScreenUnderNavHost(): Fragment = screenUnderNavHost()

    /**
     * Throws if the fragment has no arguments or no destination under the key; the cast to
     * Destination is unchecked because of type erasure.
     */
    val destination: Destination get() {
        @Suppress("DEPRECATION")
        val parcelable = requireArguments().getParcelable<Parcelable>("DESTINATION_KEY")
        requireNotNull(parcelable) {
            "Failed to retrieve destination the screen ${this::class.simpleName} was opened with"
        }
        @Suppress("UNCHECKED_CAST")
        return parcelable as Destination
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyScreenTransition(binding.root)
    }

    companion object
}
