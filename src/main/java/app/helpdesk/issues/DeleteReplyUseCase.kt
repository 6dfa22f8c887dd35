/*
 * Contract for removing one reply from an issue, reporting only success or failure.
 */
package app.helpdesk.issues

interface DeleteReplyUseCase {

    public suspend fun deleteReply(
        issueId: Long,
        replyId: Long,
    ): Result<Unit>
}
