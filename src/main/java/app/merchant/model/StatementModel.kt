package app.merchant.model

import android.os.Parcelable
import app.clinic.FileModel2
import kotlinx.parcelize.Parcelize
import me.ondoc.data.models.Currency
import com.google.gson.annotations.SerializedName as c_2
import java.time.ZonedDateTime

/**
 * amount is a Double, so values like 0.1 are not exact, and sums may need rounding.
 */
@Parcelize
data class StatementModel(
    @field:c_2("id")
    val id: Long,
    @field:c_2("createdAt")
    val createdAt: ZonedDateTime,
    @field:c_2("madeAt")
    val madeAt: ZonedDateTime,
    @field:c_2("number")
    val number: String,
    @field:c_2("description")
    val description: String?,
    @field:c_2("amount")
    val amount: Double,
    @field:c_2("currency")
    val currency: Currency,
    @field:c_2("files")
    val files: List<FileModel2>,
    @field:c_2("historyFiles")
    val historyFiles: List<FileModel2>,
) : Parcelable
