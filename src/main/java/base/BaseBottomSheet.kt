package base

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.ui.common.BaseComposeInteropBottomSheet

/**
 * A bottom sheet whose whole content is the Compose [ScreenContent]; the arguments it was made
 * with are read through [argumentsBundle].
 */
abstract class BaseBottomSheet : BaseComposeInteropBottomSheet() {

    @Composable
    abstract fun ScreenContent()

    @Composable
    final override fun drawContent() = ScreenContent()

    fun argumentsBundle(): Bundle = requireArguments()
}
