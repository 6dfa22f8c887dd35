/*
 * Holds one reply to a help desk issue from JSON: its author, text, files and the
 * isEditAccessExpired flag. createdAt is the only parameter with no default.
 */
package app.issue.model

import app.clinic.FileModel2
import com.google.gson.annotations.SerializedName
import java.util.Date

data class HelpDeskIssueReply(
    @SerializedName("id") var id: Long = 0,
    @SerializedName("createdAt") var createdAt: Date,
    @SerializedName("author") var author: Author? = null,
    @SerializedName("isEditAccessExpired") var isEditAccessExpired: Boolean = false,
    @SerializedName("text") var text: String? = null,
    @SerializedName("files") var files: List<FileModel2>? = null
)
