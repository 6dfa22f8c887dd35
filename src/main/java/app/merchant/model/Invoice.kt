package app.merchant.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

/** The invoice a payment session was opened for. */
@Parcelize
data class Invoice(
    @field:c_2("id")
    val id: Long,
) : Parcelable
