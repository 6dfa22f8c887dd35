/*
 * A Gson-mapped issue payload that nests the assignee and the submitting client's details, with
 * JSON keys equal to the property names.
 */
package app.issue.model

import com.google.gson.annotations.SerializedName

data class Issue(
	@SerializedName("clientInfo") val clientInfo: ClientInfo,
	@SerializedName("assignee") val assignee: Assignee,
	@SerializedName("title") val title: String,
	@SerializedName("description") val description: String?,
	@SerializedName("files") val files: List<Long>?,
) {
	/**
	 * Every assignee field is nullable, so any subset may be set or omitted.
	 */
	data class Assignee(
		@SerializedName("supportTeam") val supportTeam: Boolean?,
		@SerializedName("customizationTypeOwner") val customizationTypeOwner: Boolean?,
		@SerializedName("clinicGroup") val clinicGroup: Long?,
		@SerializedName("clinic") val clinic: Long?,
	)

	/**
	 * All client fields are nullable, and city is an Int where the other ids are Long.
	 */
	data class ClientInfo(
		@SerializedName("city") val city: Int?,
		@SerializedName("browserName") val browserName: String?,
		@SerializedName("deviceName") val deviceName: String?,
		@SerializedName("appVersion") val appVersion: String?,
	)
}
