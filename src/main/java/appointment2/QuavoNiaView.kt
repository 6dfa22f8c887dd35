/*
 * Loading view that opens the next screen with an argument map.
 */
package appointment2

import java.util.HashMap
import app.mvp.LoadingView

interface QuavoNiaView : LoadingView {
    fun openNextScreen(args: HashMap<String, Any>)
}
