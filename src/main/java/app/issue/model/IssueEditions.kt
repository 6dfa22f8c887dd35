package app.issue.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Unlike Issue, description is required here; only files may be null.
 */
data class IssueEditions(
	@c_2("title") val title: String,
	@c_2("description") val description: String,
	@c_2("files") val files: List<Long>?,
)
