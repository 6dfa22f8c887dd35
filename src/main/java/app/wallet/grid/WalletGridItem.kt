package app.wallet.grid

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color

/**
 * centerContentRes serves the full-width layout and leadingContentRes the half-width one.
 */
internal data class WalletGridItem(
    @StringRes val descriptionRes: Int,
    @DrawableRes val leadingContentRes: Int,
    @DrawableRes val centerContentRes: Int,
    val color: Color,
    val badgeVisible: Boolean,
    val clickCallback: () -> Unit
)
