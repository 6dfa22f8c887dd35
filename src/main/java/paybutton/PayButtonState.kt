/*
 * The four kinds of content the pay button can show: generic, card only, avatar only, or both card
 * and avatar.
 */
package paybutton

import android.graphics.drawable.Drawable
import app.payment6.LastUsedCard

sealed interface PayButtonState {
    object DefaultState : PayButtonState

    @JvmInline
    value class OnlyCard(val card: LastUsedCard) : PayButtonState

    @JvmInline
    value class OnlyAvatar(val avatar: Drawable) : PayButtonState

    data class Personalized(
        val card: LastUsedCard,
        val avatar: Drawable,
    ) : PayButtonState
}
