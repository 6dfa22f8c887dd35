/*
 * Forwards each text value to the form event as a CommentText content event.
 */
package app.navigation.scaffold

import app.booking.state2.FormEvent

class DispatchCommentText(
    private val formEvent: FormEvent
) : (String) -> Unit {
    override fun invoke(text: String) {
        formEvent.dispatch(FormEvent.Event.ContentEvent.CommentText(text))
    }
}
