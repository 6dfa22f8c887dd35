/*
 * Declares the Retrofit calls for help-desk issues: creating, listing, reading and editing issues,
 * managing replies under an issue, and paging the clinic groups and clinics offered as assignees.
 * Each reply path nests the reply id under its issue id, so both ids are needed to edit or delete
 * a reply. Every call that returns a model throws on a non-2xx status, while deleteReply hands
 * back the raw Response for the caller to check.
 */
package me.ondoc.patient.libs.network.helpdesk.data

import app.issue.model.AssigneeClinic
import app.issue.model.AssigneeClinicGroup
import app.issue.model.HelpDeskIssue
import app.issue.model.HelpDeskIssueReply
import app.issue.model.Issue
import app.issue.model.IssueEditions
import app.issue.model.Reply
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface HelpDeskEndpoints {

	@POST("api/v2/help-desk/issues")
	suspend fun createIssue(@Body newIssue: Issue): HelpDeskIssue

	@GET("api/v2/help-desk/issues")
	suspend fun issues(@Query("limit") limit: Int, @Query("offset") offset: Int): List<HelpDeskIssue>

	@GET("api/v2/help-desk/issues/{id}")
	suspend fun issue(@Path(value = "id") issueId: Long): HelpDeskIssue

	@PUT("api/v2/help-desk/issues/{id}")
	suspend fun editIssue(@Path(value = "id") issueId: Long, @Body issueEditions: IssueEditions): HelpDeskIssue

	@POST("api/v2/help-desk/issues/{issue}/replies")
	suspend fun addReply(@Path(value = "issue") issueId: Long, @Body reply: Reply): HelpDeskIssueReply

	@GET("api/v2/help-desk/issues/{issue}/replies")
	suspend fun issueReplies(@Path(value = "issue") issueId: Long, @Query("limit") limit: Int, @Query("offset") offset: Int): List<HelpDeskIssueReply>

	@PUT("api/v2/help-desk/issues/{issue}/replies/{id}")
	suspend fun editReply(@Path(value = "issue") issueId: Long, @Path(value = "id") replyId: Long, @Body reply: Reply): HelpDeskIssueReply

	@DELETE("api/v2/help-desk/issues/{issue}/replies/{id}")
	suspend fun deleteReply(@Path(value = "issue") issueId: Long, @Path(value = "id") replyId: Long): Response<Unit>

	@GET("api/v2/help-desk/autocomplete/clinic-groups")
	suspend fun clinicGroups(@Query("offset") offset: Int, @Query("limit") limit: Int): List<AssigneeClinicGroup>

	@GET("api/v2/help-desk/autocomplete/clinics")
	suspend fun clinics(@Query("clinicGroup") groupId: Long, @Query("offset") offset: Int, @Query("limit") limit: Int): List<AssigneeClinic>

}
