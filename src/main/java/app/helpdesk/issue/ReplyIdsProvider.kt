/*
 * Exposes reply ids as a Flow of Long values for collectors.
 */
package app.helpdesk.issue

import kotlinx.coroutines.flow.Flow

interface ReplyIdsProvider {

    val replyIds: Flow<Long>

}
