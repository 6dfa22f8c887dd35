/*
 * Supplies lazy-list item content that draws shimmer shapes while finance data loads. Each shape
 * is a Spacer sized by modifiers, clipped to a rounded shape and filled with the theme's bgShimmer
 * colour. The lambdas are vals of an object, so each is created once and the same instance is
 * reused on every recomposition.
 */
package states

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import ui.kit.input.AppTheme
import ui.kit.input.bgShimmer

object LoadingStateSingletons {

	/**
	 * Draws three pairs of bars: a 16dp bar at 70% width, then an 8dp bar at 50% width 16dp below
	 * it. Each later pair starts 32dp below the previous one. The 100dp corner radius is more than
	 * half of either bar height, so every bar has fully rounded ends.
	 */
	val loadingSkeleton: @Composable LazyItemScope.() -> Unit = {
		Column(Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
			Spacer(Modifier.height(16.dp).fillMaxWidth(0.7f).clip(RoundedCornerShape(100.dp)).background(AppTheme.AppThemeShapes.bgShimmer()))
			// Padding comes before height, so the gap sits outside the bar and the background
			// covers only the 8dp bar. This row takes 24dp, the first pair 40dp, each later pair
			// 72dp (32+16+16+8), and the whole column 184dp.
			Spacer(Modifier.padding(top = 16.dp).height(8.dp).fillMaxWidth(0.5f).clip(RoundedCornerShape(100.dp)).background(AppTheme.AppThemeShapes.bgShimmer()))
			Spacer(Modifier.padding(top = 32.dp).height(16.dp).fillMaxWidth(0.7f).clip(RoundedCornerShape(100.dp)).background(AppTheme.AppThemeShapes.bgShimmer()))
			Spacer(Modifier.padding(top = 16.dp).height(8.dp).fillMaxWidth(0.5f).clip(RoundedCornerShape(100.dp)).background(AppTheme.AppThemeShapes.bgShimmer()))
			Spacer(Modifier.padding(top = 32.dp).height(16.dp).fillMaxWidth(0.7f).clip(RoundedCornerShape(100.dp)).background(AppTheme.AppThemeShapes.bgShimmer()))
			Spacer(Modifier.padding(top = 16.dp).height(8.dp).fillMaxWidth(0.5f).clip(RoundedCornerShape(100.dp)).background(AppTheme.AppThemeShapes.bgShimmer()))
		}
	}

	/**
	 * Draws a full-width 129dp card with 12dp corners. The second to fifth placeholders draw the
	 * same shape.
	 */
	val firstCardPlaceholder: @Composable LazyItemScope.() -> Unit = {
		Spacer(Modifier.height(129.dp).fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(AppTheme.AppThemeShapes.bgShimmer()))
	}

	val secondCardPlaceholder: @Composable LazyItemScope.() -> Unit = {
		Spacer(Modifier.height(129.dp).fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(AppTheme.AppThemeShapes.bgShimmer()))
	}

	val thirdCardPlaceholder: @Composable LazyItemScope.() -> Unit = {
		Spacer(Modifier.height(129.dp).fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(AppTheme.AppThemeShapes.bgShimmer()))
	}

	val fourthCardPlaceholder: @Composable LazyItemScope.() -> Unit = {
		Spacer(Modifier.height(129.dp).fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(AppTheme.AppThemeShapes.bgShimmer()))
	}

	val fifthCardPlaceholder: @Composable LazyItemScope.() -> Unit = {
		Spacer(Modifier.height(129.dp).fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(AppTheme.AppThemeShapes.bgShimmer()))
	}
}
