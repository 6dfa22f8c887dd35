/*
 * Single-method callback that receives a reply id to delete.
 */
package app.helpdesk.issue

interface ReplyDeleteListener {

    fun onDeleteReply(replyId: Long)

}
