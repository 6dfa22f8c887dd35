/*
 * Builds the starting state of the help desk issue form from a create or edit mode, and turns
 * assignee clinics and clinic groups into unselected list items. createFormState hands off to
 * buildFormState, which picks the assignee, the initial attachments and whether the assignee can
 * be switched. Whether clinic assignment is offered depends on HelpDeskAssigneeTeam.Clinic
 * appearing in jsonConfig.helpDeskAssigneeTeams.
 */
package app.helpdesk.issue

import attachments.AttachedFile
import attachments.AttachedFilesItem
import app.di2.UrlHolder
import app.issue.model.AssigneeClinic
import app.issue.model.AssigneeClinicGroup
import app.helpdesk.issue.DetailsBinding.Assignee
import app.helpdesk.issue.DetailsBinding.ClinicSelection
import app.helpdesk.issue.DetailsBinding.Mode
import app.helpdesk.issue.DetailsBinding.State
import app.mapping.mapServices
import me.ondoc.platform.config.HelpDeskAssigneeTeam
import me.ondoc.platform.config.JsonConfig
import app.clinic.thumbUrl

internal fun createFormState(
    mode: Mode,
    jsonConfig: JsonConfig,
    baseUrl: UrlHolder
): State {
    return buildFormState(mode, jsonConfig, baseUrl)
}

/**
 * Items start unselected, and a null address becomes an empty string.
 */
internal fun AssigneeClinic.toClinicItem(): ClinicGroupItem.Clinic {
    return ClinicGroupItem.Clinic(
        clinicId = id,
        name = name,
        address = address.orEmpty(),
        isSelected = false,
    )
}

/**
 * The group image URL is built by passing baseUrl to thumbUrl.
 */
internal fun AssigneeClinicGroup.toClinicGroupItem(baseUrl: String): IssueListItem.Group {
    return IssueListItem.Group(
        groupId = id,
        imageUrl = image.thumbUrl(baseUrl),
        name = name,
        isSelected = false,
    )
}

private fun buildFormState(
    mode: Mode,
    jsonConfig: JsonConfig,
    baseUrl: UrlHolder
): State {
    val clinicSelectionSupported = HelpDeskAssigneeTeam.Clinic in jsonConfig.helpDeskAssigneeTeams
    val selection = when (mode) {
        Mode.Create -> {
            when {
                // In create mode without clinic support the assignee is fixed to Support;
                // otherwise the form starts in Loading.
                !clinicSelectionSupported -> Assignee.Support
                else -> Assignee.Loading
            }
        }
        is Mode.Edit -> {
            when {
                // The branches are checked in order, so a team assignee wins: an issue with both a
                // team and a clinic shows Support.
                mode.issue.assigneeTeam != null -> {
                    Assignee.Support
                }
                mode.issue.assigneeClinic != null -> {
                    // A missing group falls back to an empty name and id 0L, while the clinic id
                    // and name come from the issue.
                    Assignee.ClinicBranch(
                        groupName = mode.issue.assigneeClinicGroup?.name ?: "",
                        groupId = mode.issue.assigneeClinicGroup?.id ?: 0L,
                        clinic = ClinicSelection.Clinic(
                            id = mode.issue.assigneeClinic.id,
                            name = mode.issue.assigneeClinic.name
                        ),
                    )
                }
                // A group without a clinic gets any of its clinics, which still allows creation.
                mode.issue.assigneeClinicGroup != null -> {
                    val doctor = mode.issue.assigneeClinicGroup
                    Assignee.ClinicBranch(
                        groupName = doctor.name,
                        groupId = doctor.id,
                        clinic = ClinicSelection.Any
                    )
                }
                else -> {
                    // An issue with no team, clinic or group is shown as assigned to Support.
                    Assignee.Support
                }
            }
        }
    }
    val attached = when (mode) {
        Mode.Create -> {
            // A new issue starts with one group that holds a single empty service entry.
            listOf(
                AttachedFilesItem.ListGroup(
                    listOf(
                        AttachedFile.EmptyServiceEntry,
                    ),
                )
            )
        }

        is Mode.Edit -> {
            mode.issue.files.mapServices(false, baseUrl.url, true)
        }
    }
    // Only an issue whose config lists both Clinic and Support lets the user switch the assignee;
    // submitting and submit-enabled both start false.
    return State(
        assignee = selection,
        isAssigneeSelectable = HelpDeskAssigneeTeam.Clinic in jsonConfig.helpDeskAssigneeTeams &&
            HelpDeskAssigneeTeam.Support in jsonConfig.helpDeskAssigneeTeams,
        isSubmitting = false,
        isSubmitEnabled = false,
        attachments = attached,
    )
}
