/*
 * Builds a new help desk issue request and sends it inside safeApiCall. The request carries a
 * device description and the app version, and maps the caller's assignee choice onto the flags and
 * ids of Issue.Assignee. Which fields get set for a clinic group depends on whether the injected
 * CustomApp is CustomApp.Other.
 */
package app.helpdesk.issues

import android.os.Build
import app.config2.AppBuildConfig
import app.issue.model.Issue
import app.network2.BaseUseCase
import app.network2.safeApiCall
import me.ondoc.patient.libs.network.helpdesk.data.HelpDeskEndpoints
import me.ondoc.platform.config.CustomApp

class CreateIssueUseCaseImpl(
    private val endpoints: HelpDeskEndpoints,
    private val buildConfig: AppBuildConfig,
    private val customApp: CustomApp,
) : CreateIssueUseCase,
    BaseUseCase() {

    /**
     * Avoids naming the maker twice. With manufacturer "Acme" and model "Acme X1", the result is
     * "Acme X1, Android API: 34". With model "Z9", it is "Acme, Z9, Android API: 34". The prefix
     * check is case-sensitive.
     */
    private fun describeDevice(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val fixedModel = if (!model.startsWith(manufacturer)) {
            "$manufacturer, $model"
        } else model
        return "$fixedModel, Android API: ${Build.VERSION.SDK_INT}"
    }

    override suspend fun createIssue(
        assignee: CreateIssueUseCase.Assignee,
        title: String,
        description: String,
        fileIds: List<Long>,
    ) = safeApiCall {
        val deviceInfo = describeDevice()
        // For example, versionName "2.3.1" and versionCode 231 give "2.3.1 (231)".
        val version = "${buildConfig.versionName} (${buildConfig.versionCode})"
        // The first two client info fields are always sent as null.
        val clientInfo = Issue.ClientInfo(null, null, deviceInfo, version)
        // Exactly one kind of routing is set for each assignee. SpecificClinic sets only the
        // clinic id, and NoAssignee sets only supportTeam to true. For ClinicsGroup under
        // CustomApp.Other, customizationTypeOwner is true and the group id is dropped. Any other
        // app sends customizationTypeOwner false along with the group id.
        val issueAssignee = when (assignee) {
            is CreateIssueUseCase.Assignee.SpecificClinic -> Issue.Assignee(
                supportTeam = null,
                customizationTypeOwner = null,
                clinicGroup = null,
                clinic = assignee.clinicId,
            )
            CreateIssueUseCase.Assignee.NoAssignee -> Issue.Assignee(
                supportTeam = true,
                customizationTypeOwner = null,
                clinicGroup = null,
                clinic = null,
            )
            is CreateIssueUseCase.Assignee.ClinicsGroup -> Issue.Assignee(
                supportTeam = null,
                customizationTypeOwner = customApp is CustomApp.Other,
                clinicGroup = if (customApp is CustomApp.Other) null else assignee.groupId,
                clinic = null,
            )
        }
        val issue = Issue(
            clientInfo = clientInfo,
            assignee = issueAssignee,
            title = title,
            description = description,
            files = fileIds,
        )
        endpoints.createIssue(issue)
    }
}
