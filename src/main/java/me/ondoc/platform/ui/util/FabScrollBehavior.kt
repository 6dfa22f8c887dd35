/*
 * A FloatingActionButton behavior that can be named in layout XML through its (Context,
 * AttributeSet) constructor; beyond the default Material behavior, it adds only logging.
 */
package me.ondoc.platform.ui.util

import android.content.Context
import android.util.AttributeSet
import app.logging.Loggable
import com.google.android.material.floatingactionbutton.FloatingActionButton

class FabScrollBehavior(
    context: Context,
    attrs: AttributeSet
) : FloatingActionButton.Behavior(context, attrs), Loggable
