/*
 * Turns onDeleteReply calls into a stream of reply ids on replyIds.
 */
package app.helpdesk.issue

import kotlinx.coroutines.flow.MutableSharedFlow

class ReplyEventDispatcher : ReplyDeleteListener, ReplyIdsProvider {

    /**
     * The unbounded buffer keeps tryEmit from failing when collectors lag, but ids emitted with no
     * collector are not kept.
     */
    override val replyIds: MutableSharedFlow<Long> = MutableSharedFlow(extraBufferCapacity = Int.MAX_VALUE)

    override fun onDeleteReply(replyId: Long) {
        replyIds.tryEmit(replyId)
    }
}
