/*
 * Holds two fixed composable lambdas: one that draws nothing, and one that draws the back icon
 * tinted with the theme's accent color.
 */
package app.profile.loading

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import app.resources.R
import ui.kit.input.AppTheme
import ui.kit.input.accent

private object LoadingStateLayoutSingletons {

	val lambda1: @Composable () -> Unit = {
	}
	/**
	 * A null contentDescription gives the icon no spoken label for accessibility.
	 */
	val lambda2: @Composable () -> Unit = {
		Icon(
			ImageVector.vectorResource(R.drawable.ic_back),
			contentDescription = null,
			tint = AppTheme.colors.accent()
		)
	}

}
