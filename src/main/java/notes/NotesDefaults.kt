package notes

// Placeholder items the notes list starts with.
val defaultItems: List<NotesListItem.Shimmer> =
    generateSequence { NotesListItem.Shimmer }.take(10).toList()
