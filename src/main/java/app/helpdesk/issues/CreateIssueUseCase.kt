/*
 * Contract for opening a help desk issue, where the caller picks the recipient through a closed
 * set of assignee kinds.
 */
package app.helpdesk.issues

import app.issue.model.HelpDeskIssue

interface CreateIssueUseCase {

    public suspend fun createIssue(
        assignee: Assignee,
        title: String,
        description: String,
        fileIds: List<Long>
    ): Result<HelpDeskIssue>

    /**
     * Sealed, so the implementation's when over it must handle all three kinds.
     */
    sealed interface Assignee {
        object NoAssignee : Assignee

        data class ClinicsGroup(val groupId: Long) : Assignee

        data class SpecificClinic(val clinicId: Long) : Assignee
    }
}
