package app.issue.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Text is required even when files are attached; files may be null.
 */
data class Reply(
	@c_2("text") val text: String,
	@c_2("files") val files: List<Long>?,
)
