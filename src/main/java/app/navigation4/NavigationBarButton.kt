package app.navigation4

/**
 * Описание кнопок в навигационой панели.
 */
sealed class NavigationBarButton {

    /** Кнопка "назад". */
    data class Back(val onClick: () -> Unit): NavigationBarButton()

    /** Кнопка "закрыть". */
    data class Close(val onClick: () -> Unit): NavigationBarButton()

    /** Кнопка скрыта. */
    data object Hidden: NavigationBarButton()
}
