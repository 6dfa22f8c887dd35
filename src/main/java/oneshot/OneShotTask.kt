package oneshot

import androidx.lifecycle.ViewModel

// Runs [run] only on the first call to [start].
abstract class OneShotTask : ViewModel() {
    private var started = false

    abstract fun run()

    fun start() {
        if (!started) {
            // Set before run() so that a nested start() call made from inside run() does nothing.
            started = true
            run()
        }
    }
}
