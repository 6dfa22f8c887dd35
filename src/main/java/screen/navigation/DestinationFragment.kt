/*
 * Counterpart of BindingScreen for plain fragments: it does the same destination lookup from the
 * arguments, and it applies the transition to the view passed to onViewCreated.
 */
package screen.navigation

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment

abstract class DestinationFragment<Destination : Parcelable> : Fragment() {

    fun getScreenUnderNavHost(): Fragment = screenUnderNavHost()

    fun getDestination(): Destination {
        @Suppress("DEPRECATION")
        val parcelable = requireArguments().getParcelable<Parcelable>("DESTINATION_KEY")
        requireNotNull(parcelable) {
            "Failed to retrieve destination the screen ${this::class.simpleName} was opened with"
        }
        @Suppress("UNCHECKED_CAST")
        return parcelable as Destination
    }

    /**
     * Subclasses must call super here, otherwise the enter and return transitions from the
     * arguments are never set.
     */
    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyScreenTransition(view)
    }
}
