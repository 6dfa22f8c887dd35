/*
 * Parcelable story navigation targets, with one case that opens a story by its id.
 */
package stories.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class StoryDestination : Parcelable {
    @Parcelize
    data class Story(
        val storyId: Long
    ) : StoryDestination()
}
