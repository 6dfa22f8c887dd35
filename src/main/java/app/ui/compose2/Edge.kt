package app.ui.compose2

/** The corner side a Badge sits on. */
enum class Edge { Start, End }
