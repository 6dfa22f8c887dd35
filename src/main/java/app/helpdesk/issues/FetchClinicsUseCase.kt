/*
 * Contract for fetching one page of assignee clinics inside one clinic group.
 */
package app.helpdesk.issues

import app.issue.model.AssigneeClinic

interface FetchClinicsUseCase {

    suspend operator fun invoke(groupId: Long, offset: Int, limit: Int): Result<List<AssigneeClinic>>
}
