/*
 * A Gson-mapped reply with required text and an optional list of file ids.
 */
package app.issue.model

import com.google.gson.annotations.SerializedName

data class Reply(
	@SerializedName("text") val text: String,
	@SerializedName("files") val files: List<Long>?,
)
