package app.search2

/**
 * Первый запуск экрана
 */
interface FirstRunCallback {
    /**
     * Callback вызывается при изменении состояния первого запуска.
     *
     * @param isFirstRun `true` происходит первый запуск
     * `false` экран был инициализирован ранее
     */
    fun onFirstRunChanged(isFirstRun: Boolean)
}
