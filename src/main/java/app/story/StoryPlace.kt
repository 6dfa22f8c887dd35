package app.story

/**
 * Where the story is shown in the app, as the server names it.
 */
typealias StoryPlace = String
