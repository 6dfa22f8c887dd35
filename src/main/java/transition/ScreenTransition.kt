package transition

import android.os.Parcelable
import android.view.View
import java.lang.ref.WeakReference
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/** How a screen opened over a nav host comes in and goes back; passed in its arguments. */
sealed interface ScreenTransition : Parcelable {
    @Parcelize
    data object None : ScreenTransition

    @Parcelize
    data object Default : ScreenTransition

    @Parcelize
    data object Fade : ScreenTransition

    @Parcelize
    data object SlideFromEnd : ScreenTransition

    @Parcelize
    data object SharedAxis : ScreenTransition

    /** The screen grows out of the view named [transitionName]. */
    @Parcelize
    data class SharedElementTransition(val transitionName: String) : ScreenTransition {
        @IgnoredOnParcel
        var viewReference: WeakReference<View>? = null

        val view: View? get() = viewReference?.get()
    }
}
