package app.helpdesk.issue

import attachments.AttachedFile
import attachments.AttachedFilesItem
import app.di2.UrlHolder
import app.issue.model.AssigneeClinic
import app.issue.model.AssigneeClinicGroup
import app.mapping.ServiceMapper
import me.ondoc.platform.config.HelpDeskAssigneeTeam
import me.ondoc.platform.config.JsonConfig
import app.clinic.thumbUrl

internal fun createFormState(
    mode: Mode,
    jsonConfig: JsonConfig,
    baseUrl: UrlHolder
): FormState {
    return buildFormState(mode, jsonConfig, baseUrl)
}

internal fun Selection.canCreateIssue(): Boolean = isValidToCreateIssue()

internal fun AssigneeClinic.toClinicItem(): ClinicGroupItem.Clinic {
    return ClinicGroupItem.Clinic(
        clinicId = id,
        name = name,
        address = address.orEmpty(),
        isSelected = false,
    )
}

internal fun AssigneeClinicGroup.toDoctorItem(baseUrl: String): GroupItem {
    return GroupItem(
        id = id,
        imageUrl = image.thumbUrl(baseUrl),
        title = name,
        checked = false,
    )
}

private fun buildFormState(
    mode: Mode,
    jsonConfig: JsonConfig,
    baseUrl: UrlHolder
): FormState {
    // Clinic selection is offered only when Clinic is among the configured assignee teams.
    // Otherwise Create starts from Empty, which allows creation.
    val clinicSelectionSupported = HelpDeskAssigneeTeam.Clinic in jsonConfig.helpDeskAssigneeTeams
    val selection = when (mode) {
        Mode.Create -> {
            when {
                !clinicSelectionSupported -> Selection.Empty
                else -> Selection.Unselected
            }
        }
        is Mode.Edit -> {
            when {
                // A team assignee is checked first, so it wins over any clinic or group fields.
                mode.issue.assigneeTeam != null -> {
                    Selection.Empty
                }
                // The title and id come from the clinic group, with "" and 0L used when the group
                // is null.
                mode.issue.assigneeClinic != null -> {
                    Selection.Selected(
                        title = mode.issue.assigneeClinicGroup?.name ?: "",
                        id = mode.issue.assigneeClinicGroup?.id ?: 0L,
                        detail = Detail.Named(
                            id = mode.issue.assigneeClinic.id,
                            address = mode.issue.assigneeClinic.address ?: ""
                        ),
                    )
                }
                // A group without a clinic gets Detail.Unknown, which still allows creation.
                mode.issue.assigneeClinicGroup != null -> {
                    val doctor = mode.issue.assigneeClinicGroup
                    Selection.Selected(
                        title = doctor.name,
                        id = doctor.id,
                        detail = Detail.Unknown
                    )
                }
                else -> {
                    Selection.Empty
                }
            }
        }
    }
    val attached = when (mode) {
        Mode.Create -> {
            listOf(
                AttachedFilesItem.ListGroup(
                    listOf(
                        AttachedFile.EmptyServiceEntry,
                    ),
                )
            )
        }

        is Mode.Edit -> {
            // Edit shows the issue's existing files, while Create starts with one empty entry.
            ServiceMapper.mapServices(mode.issue.files, false, baseUrl.url, true)
        }
    }
    return FormState(
        selection = selection,
        onlyRecommendations = HelpDeskAssigneeTeam.Clinic in jsonConfig.helpDeskAssigneeTeams &&
            HelpDeskAssigneeTeam.Support in jsonConfig.helpDeskAssigneeTeams,
        sheetClinicsOpen = false,
        attachEnabled = false,
        attached = attached,
    )
}

/**
 * Creation is blocked while a choice is pending or loading, or when the selected detail is Missing
 * or None.
 */
private fun Selection.isValidToCreateIssue(): Boolean {
    return when (this) {
        Selection.Empty -> true
        Selection.Unselected -> false
        Selection.Loading -> false
        is Selection.Selected -> when (detail) {
            is Detail.Named -> true
            Detail.Missing -> false
            Detail.None -> false
            Detail.Unknown -> true
        }
    }
}
