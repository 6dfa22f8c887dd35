package app.clinic

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as ApiField

/**
 * Both properties are non-null Strings, read from the "title" and "name" keys.
 */
@Parcelize
data class TitleValueResponseModel(
    @ApiField("title") val title: String,
    @ApiField("name") val name: String
) : Parcelable
