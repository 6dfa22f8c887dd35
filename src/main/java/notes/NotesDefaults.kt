package notes

// Placeholder items the notes list starts with.
val defaultItems: List<ListItem2> =
    generateSequence { ListItem2.Shim }.take(10).toList()
