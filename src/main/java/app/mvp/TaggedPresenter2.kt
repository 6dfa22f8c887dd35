/*
 * Gives presenters a default tag taken from the implementing object's full class name.
 */
package app.mvp

interface TaggedPresenter2<View> : MvpPresenter<View> {

    fun getTag(): String = javaClass.name
}
