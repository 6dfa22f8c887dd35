package app.ui.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.health.widgets.WidgetsBlockShim
import app.health.widgets.WidgetsLaneShim
import feed3.FeedBlockShim
import stories.blocks.AppointmentBookingBlockShim
import stories.blocks.DebtBlockPlaceholder
import stories.blocks.MembershipStatusBlockShim
import stories.blocks.NewsAndMarketingBlockShim
import stories.blocks.StoriesBlockShim

/**
 * Each placeholder lambda is created once as an object property, so every caller gets the same
 * instance. LazyItemScope ones go in lazy list items, AnimatedVisibilityScope ones in animated
 * content.
 */
object LoadingComposables {

  val loadingLambda1: @Composable LazyItemScope.() -> Unit = { MembershipStatusBlockShim() }

  val loadingLambda2: @Composable LazyItemScope.() -> Unit = { AppointmentBookingBlockShim() }

  val loadingLambda3: @Composable AnimatedVisibilityScope.() -> Unit = { DebtBlockPlaceholder() }

  val loadingLambda4: @Composable LazyItemScope.() -> Unit = { WidgetsLaneShim() }

  val loadingLambda5: @Composable LazyItemScope.() -> Unit = { WidgetsBlockShim() }

  val loadingLambda6: @Composable AnimatedVisibilityScope.() -> Unit = { StoriesBlockShim() }

  val loadingLambda7: @Composable AnimatedVisibilityScope.() -> Unit = { FeedBlockShim() }

  val loadingLambda8: @Composable AnimatedVisibilityScope.() -> Unit = { NewsAndMarketingBlockShim() }
}
