/*
 * Fetches a page of assignee clinics for one group from the help-desk endpoints, with the call run
 * inside the inherited execute to yield a Result.
 */
package app.helpdesk.issues

import app.issue.model.AssigneeClinic
import app.network2.BaseUseCase
import me.ondoc.patient.libs.network.helpdesk.data.HelpDeskEndpoints

class FetchClinicsUseCaseImpl(
    helpDeskEndpoints: HelpDeskEndpoints,
) : BaseUseCase(),
    FetchClinicsUseCase {

    private val endpoints: HelpDeskEndpoints = helpDeskEndpoints

    override suspend fun invoke(groupId: Long, offset: Int, limit: Int): Result<List<AssigneeClinic>> {
        return execute {
            // The group id scopes the list, and offset and limit page through it.
            endpoints.clinics(groupId = groupId, offset = offset, limit = limit)
        }
    }
}
