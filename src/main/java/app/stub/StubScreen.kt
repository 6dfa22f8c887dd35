/*
 * Shows a Compose placeholder inside a plain fragment. onCreateView returns a ComposeView whose
 * content is a stub with the loyalty picture, two strings and a hidden button.
 */
package app.stub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.res.DrawableIds
import app.ui.compose2.ButtonState
import app.ui.compose2.StubScreenContent
import wu.StringRes

/**
 * The loyalty tab's placeholder: the loyalty picture, title and text, with no button.
 */
class StubScreen : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view tree's lifecycle is destroyed, so the content
        // goes with the fragment's view rather than with the fragment.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            StubScreenContent(
                iconRes = DrawableIds.ph_empty_loyalty_ondoc,
                subtitleRes = StringRes.loyalty_ondoc_stub_title,
                titleRes = StringRes.loyalty_ondoc_stub_text,
                buttonState = ButtonState.Hidden,
            )
        }
    }
}
