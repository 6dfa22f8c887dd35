/*
 * Holds one composable lambda that draws a 1 dp divider in the theme's disabledGray50Alpha color.
 */
package app.profile.loading

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import ui.kit.input.AppTheme
import ui.kit.input.disabledGray50Alpha

private object ProfileShownStateLayoutSingletons {

	/**
	 * The AnimatedVisibilityScope receiver lets this lambda be passed directly as
	 * AnimatedVisibility content.
	 */
	val lambda1: @Composable AnimatedVisibilityScope.() -> Unit = {
		Divider(thickness = 1.dp, color = AppTheme.colors.disabledGray50Alpha)
	}

}
