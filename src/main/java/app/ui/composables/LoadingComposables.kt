/*
 * Holds the loading placeholders as composable lambdas, each rendering one shim block. Because
 * they are object properties, the same lambda instances are reused on every recomposition.
 */
package app.ui.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.health.widgets.WidgetsBlockShim
import app.health.widgets.WidgetsLaneShim
import feed3.FeedBlockShim
import stories.blocks.AppointmentBookingBlockShim
import stories.blocks.DebtBlockShim
import stories.blocks.MembershipStatusBlockShim
import stories.blocks.NewsAndMarketingBlockShim
import stories.blocks.StoriesBlockShim

object LoadingComposables {

  /**
   * Lambdas with a LazyItemScope receiver fit lazy-list item content. Those with an
   * AnimatedVisibilityScope receiver can be passed straight as AnimatedVisibility content.
   */
  val leadingPlaceholder: @Composable LazyItemScope.() -> Unit = { MembershipStatusBlockShim() }

  val placeholderBeforeDebt: @Composable LazyItemScope.() -> Unit = { AppointmentBookingBlockShim() }

  val debtBlockPlaceholder: @Composable AnimatedVisibilityScope.() -> Unit = { DebtBlockShim() }

  val placeholderAfterDebt: @Composable LazyItemScope.() -> Unit = { WidgetsLaneShim() }

  val placeholderBeforeFeed: @Composable LazyItemScope.() -> Unit = { WidgetsBlockShim() }

  val storiesBlockPlaceholder: @Composable AnimatedVisibilityScope.() -> Unit = { StoriesBlockShim() }

  val feedBlockPlaceholder: @Composable AnimatedVisibilityScope.() -> Unit = { FeedBlockShim() }

  val newsAndMarketingBlockPlaceholder: @Composable AnimatedVisibilityScope.() -> Unit = { NewsAndMarketingBlockShim() }
}
