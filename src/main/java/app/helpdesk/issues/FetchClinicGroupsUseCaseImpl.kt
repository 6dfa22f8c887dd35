/*
 * Fetches a page of assignee clinic groups from the help-desk endpoints and returns the call's
 * outcome through the inherited execute as a Result.
 */
package app.helpdesk.issues

import app.issue.model.AssigneeClinicGroup
import app.network2.BaseUseCase
import me.ondoc.patient.libs.network.helpdesk.data.HelpDeskEndpoints

class FetchClinicGroupsUseCaseImpl(
    helpDeskEndpoints: HelpDeskEndpoints,
) : BaseUseCase(),
    FetchClinicGroupsUseCase {

    private val endpoints: HelpDeskEndpoints = helpDeskEndpoints

    override suspend fun invoke(offset: Int, limit: Int): Result<List<AssigneeClinicGroup>> {
        return execute {
            // Named arguments keep offset and limit from being swapped at the endpoint.
            endpoints.clinicGroups(offset = offset, limit = limit)
        }
    }
}
