/*
 * A Gson-mapped edit payload: title and description are required, and the file id list may be
 * null.
 */
package app.issue.model

import com.google.gson.annotations.SerializedName

data class IssueEditions(
	@SerializedName("title") val title: String,
	@SerializedName("description") val description: String,
	@SerializedName("files") val files: List<Long>?,
)
