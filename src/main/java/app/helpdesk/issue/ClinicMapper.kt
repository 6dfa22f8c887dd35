/*
 * Maps help-desk issues and replies into list rows and screen state for the issue view. The
 * extension functions only delegate to the build functions. Those build functions share
 * buildIssueHeader and buildAuthor, so a header and a reply author are formed the same way
 * wherever they appear.
 */
package app.helpdesk.issue

import app.clinic.thumbUrl
import app.issue.model.Author
import app.issue.model.HelpDeskIssue
import app.issue.model.HelpDeskIssueReply
import app.issue.model.HelpDeskIssueStatus
import app.di2.UrlHolder
import app.mapping.mapServices
import attachments.AttachedFilesItem

fun HelpDeskIssue.issueItem(baseUrl: UrlHolder): HelpDeskIssueViewModel.State {
    return buildIssueItem(this, baseUrl)
}

fun HelpDeskIssueReply.issueDetail(baseUrl: String, applicationUserId: Long?): ReplyListItem.ReplyItem {
    return buildIssueDetail(this, baseUrl, applicationUserId)
}

fun HelpDeskIssue.issueHeader(): ReplyListItem {
    return buildIssueHeader(this)
}

fun buildIssueItem(
    issue: HelpDeskIssue,
    baseUrl: UrlHolder
): HelpDeskIssueViewModel.State {
    // The issue screen starts with five rows in fixed order: header, attached files, a placeholder
    // and two RetryItem rows.
    val header = buildIssueHeader(issue)
    val attached: List<AttachedFilesItem> = issue.files.mapServices(true, baseUrl.url, false)
    val files = ReplyListItem.FilesItem(attached)

    val data: List<ReplyListItem> = listOf(
        header, files,
        ReplyListItem.PlaceholderItem,
        ReplyListItem.RetryItem,
        ReplyListItem.RetryItem
    )
    // Editing is offered only while the issue status is CREATED, and both refresh flags start
    // false.
    return HelpDeskIssueViewModel.State(
        issueId = issue.id,
        items = data,
        isDetailsRefreshing = false,
        isRepliesRefreshing = false,
        canEdit = issue.status == HelpDeskIssueStatus.CREATED
    )
}

/**
 * Checks administrator, patient and manager in that order and returns the first one present; a
 * null author, or one with none of the three, gives null.
 */
fun buildAuthor(author: Author?, baseUrl: String): ReplyAuthor? {
    return when {
        author == null -> null

        author.clinicAdministrator != null -> {
            val administrator = author.clinicAdministrator
            // Name parts are trimmed, null parts are skipped and the rest are joined by single
            // spaces: surname " X ", name "Y" and a null patronymic give "X Y".
            val fio = buildList {
                administrator.surname?.let { add(it.trim()) }
                administrator.name?.let { add(it.trim()) }
                administrator.patronymic?.let { add(it.trim()) }
            }.joinToString(" ")
            // Administrators also show their clinic group, as in "X Y | G" for group name G.
            val name = "$fio | ${administrator.clinicGroup.name}"

            ReplyAuthor.Administrator(
                id = administrator.id,
                avatarUrl = administrator.photo.thumbUrl(baseUrl),
                fioAndClinic = name
            )
        }

        author.patient != null -> {
            val patient = author.patient
            val name = buildList {
                patient.surname?.let { add(it.trim()) }
                patient.name?.let { add(it.trim()) }
                patient.patronymic?.let { add(it.trim()) }
            }.joinToString(" ")
            ReplyAuthor.Patient(
                id = patient.id,
                avatarUrl = patient.photo.thumbUrl(baseUrl),
                fio = name
            )
        }

        author.manager != null -> {
            val manager = author.manager
            val name = buildList {
                manager.surname?.let { add(it.trim()) }
                manager.name?.let { add(it.trim()) }
                manager.patronymic?.let { add(it.trim()) }
            }.joinToString(" ")
            ReplyAuthor.Manager(
                id = manager.id,
                avatarUrl = manager.photo.thumbUrl(baseUrl),
                fio = name
            )
        }

        else -> null
    }
}

fun buildIssueDetail(
    reply: HelpDeskIssueReply,
    baseUrl: String,
    userId: Long?
): ReplyListItem.ReplyItem {
    val author = buildAuthor(reply.author, baseUrl)
    // Editing needs the reply author to be the current user and the edit window to be open. When
    // both the author and userId are null, the ids compare equal, since null == null is true in
    // Kotlin.
    val isEditAllowed = author?.id == userId && !reply.isEditAccessExpired

    return ReplyListItem.ReplyItem(
        replyId = reply.id,
        time = reply.createdAt,
        replyAuthor = author,
        message = reply.text.orEmpty(),
        files = reply.files.mapServices(true, baseUrl, false),
        canEdit = isEditAllowed
    )
}

fun buildIssueHeader(issue: HelpDeskIssue): ReplyListItem {
    // A missing description is shown as an empty string.
    return ReplyListItem.HeaderItem(
        title = issue.title,
        status = issue.status,
        description = issue.description.orEmpty()
    )
}
