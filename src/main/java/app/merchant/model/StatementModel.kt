/*
 * Describes a statement with its dates, number, amount, currency and two file lists. It is mapped
 * from JSON through Gson serialized names.
 */
package app.merchant.model

import android.os.Parcelable
import app.clinic.FileModel2
import kotlinx.parcelize.Parcelize
import me.ondoc.data.models.Currency
import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime

@Parcelize
data class StatementModel(
    @field:SerializedName("id")
    val id: Long,
    @field:SerializedName("createdAt")
    val createdAt: ZonedDateTime,
    @field:SerializedName("madeAt")
    val madeAt: ZonedDateTime,
    @field:SerializedName("number")
    val number: String,
    @field:SerializedName("description")
    val description: String?,
    @field:SerializedName("amount")
    val amount: Double,
    @field:SerializedName("currency")
    val currency: Currency,
    @field:SerializedName("files")
    val files: List<FileModel2>,
    @field:SerializedName("historyFiles")
    val historyFiles: List<FileModel2>,
) : Parcelable
