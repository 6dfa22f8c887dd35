/*
 * Contract for fetching one page of assignee clinic groups, called like a function.
 */
package app.helpdesk.issues

import app.issue.model.AssigneeClinicGroup

interface FetchClinicGroupsUseCase {

    suspend operator fun invoke(offset: Int, limit: Int): Result<List<AssigneeClinicGroup>>
}
