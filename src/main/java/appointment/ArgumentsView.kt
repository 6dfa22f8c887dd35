/*
 * Loading screen that shows either a comment text or the argument map.
 */
package appointment

import app.mvp.LoadingView

interface ArgumentsView : LoadingView {
    fun showComment(text: String)
    fun showArguments(arguments: HashMap<String, Any>)
}
