/*
 * A Parcelable expiry choice with its mark; expireOptions builds the full list of them.
 */
package app.payment5

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExpireOption(
    val isSelected: Boolean,
    val expirationMilestone: ExpirationMilestone
) : Parcelable
