package app.home.state

/** The home screen's stories row: the stories that have a thumbnail, in feed order. */
data class StoriesBlockState(val stories: List<StoryState>)

/** The stories block reads the same state under this name. */
typealias StoriesState = StoriesBlockState
