package app.issue.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only clientInfo, assignee and title are required; description and files may be null.
 */
data class Issue(
	@c_2("clientInfo") val clientInfo: ClientInfo,
	@c_2("assignee") val assignee: Assignee,
	@c_2("title") val title: String,
	@c_2("description") val description: String?,
	@c_2("files") val files: List<Long>?,
) {
	/**
	 * Nothing here requires any of these fields to be set.
	 */
	data class Assignee(
		@c_2("supportTeam") val supportTeam: Boolean?,
		@c_2("customizationTypeOwner") val customizationTypeOwner: Boolean?,
		@c_2("clinicGroup") val clinicGroup: Long?,
		@c_2("clinic") val clinic: Long?,
	)

	data class ClientInfo(
		@c_2("city") val city: Int?,
		@c_2("browserName") val browserName: String?,
		@c_2("deviceName") val deviceName: String?,
		@c_2("appVersion") val appVersion: String?,
	)
}
