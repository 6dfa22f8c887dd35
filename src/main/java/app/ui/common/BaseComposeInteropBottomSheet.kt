/*
 * Subclasses supply only a composable drawContent. The base binding sheet inflates
 * layout_compose_interop through Inflater and binds existing views through Binder. Once the view
 * exists, this class mounts drawContent into the compose container. Logging comes from a Loggable
 * delegate made by LoggerFactory.
 */
package app.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.logging.Loggable
import app.logging.LoggerFactory
import app.ui.base.BaseBindingBottomSheet
import databinding.LayoutComposeInteropBinding

/**
 * Базовый боттомшит, который отображает compose content в ComposeView из layout_compose_interop.xml.
 */
abstract class BaseComposeInteropBottomSheet : BaseBindingBottomSheet<LayoutComposeInteropBinding>(
    vbFactory = Inflater,
    bind = Binder,
), Loggable by LoggerFactory.create() {

    @Composable
    abstract fun drawContent()

    /**
     * Final, so no subclass can skip mounting drawContent. requireBinding is read after
     * super.onViewCreated, by which point the base sheet has set the binding.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().composeContainer.apply {
            // The composition is disposed when the view tree lifecycle is destroyed, not when the
            // view detaches from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                drawContent()
            }
        }
    }

    private object Inflater : (LayoutInflater) -> LayoutComposeInteropBinding {
        override fun invoke(it: LayoutInflater): LayoutComposeInteropBinding {
            return LayoutComposeInteropBinding.inflate(it)
        }
    }

    private object Binder : (View) -> LayoutComposeInteropBinding {
        override fun invoke(view: View): LayoutComposeInteropBinding {
            return LayoutComposeInteropBinding.bind(view)
        }
    }
}
