package app.merchant.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/** The invoice a payment session was opened for. */
@Parcelize
data class Invoice(
    @field:SerializedName("id")
    val id: Long,
) : Parcelable
