/*
 * Parcelable pairing of an allowed bank with whether it is picked.
 */
package app.payment5

import android.os.Parcelable
import app.payment.models.AllowedBank
import kotlinx.parcelize.Parcelize

@Parcelize
data class BankOption(
    val bank: AllowedBank,
    val isSelected: Boolean,
) : Parcelable
