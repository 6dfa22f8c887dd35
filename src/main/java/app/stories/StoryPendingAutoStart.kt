/*
 * This holds the id of a story waiting to auto-start, together with a replaceable suspend
 * callback.
 */
package app.stories

data class StoryPendingAutoStart(
    val storyId: Long,
) {
    /**
     * The default is a no-op. Because the property is declared in the body, equals and hashCode
     * compare only storyId.
     */
    var markConsumed: suspend () -> Unit = {}
}
