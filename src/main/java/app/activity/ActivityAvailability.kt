package app.activity

import android.app.Activity

/** True while the activity can still start screens: it is neither finishing nor destroyed. */
fun Activity.isAvailable(): Boolean = !isFinishing && !isDestroyed
