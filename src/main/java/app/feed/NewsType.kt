package app.feed

/** What a news item shows beside its text. */
enum class NewsType {
    TEXT,
    TEXT_AND_IMAGE,
    TEXT_AND_VIDEO,
}
