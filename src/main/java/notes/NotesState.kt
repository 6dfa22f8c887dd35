/*
 * Three screen states: a shown list of items, an empty placeholder, or an error.
 */
package notes

sealed class NotesState {
    data class ListShownState(val listItems: List<ListItem2>) : NotesState()
    data object EmptyPlaceholderState : NotesState()
    data object ErrorState : NotesState()
}
