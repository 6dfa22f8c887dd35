/*
 * Extensions that let a RecyclerView view holder reach resources through its item view's context.
 * Every helper goes through the context property, which reads itemView.context, so results follow
 * the item view's theme and configuration. The numbered and JvmName variants are alternate names
 * for the same lookups, and getString formats only when arguments are passed.
 */
package app.ui.ext

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat.getColor
import androidx.core.content.ContextCompat.getDrawable

fun RecyclerView.ViewHolder.getColor(@ColorRes resId: Int): Int {
    return getColor(context, resId)
}

val RecyclerView.ViewHolder.context: Context
    get() = itemView.context

fun RecyclerView.ViewHolder.getDrawable(@DrawableRes drawableResId: Int): Drawable {
    // Throws a NullPointerException when ContextCompat returns no drawable for the id.
    return getDrawable(context, drawableResId)!!
}

val RecyclerView.ViewHolder.resources: Resources
    get() = context.resources

fun RecyclerView.ViewHolder.getString2(@StringRes resId: Int, vararg formatArgs: Any): String {
    return context.getString(resId, *formatArgs)
}

fun RecyclerView.ViewHolder.getText2(@StringRes resId: Int): CharSequence {
    return context.getText(resId)
}

/** The resource's text as Context.getString gives it: formatted only when given arguments (a holder formats some itself). */
fun RecyclerView.ViewHolder.getString(@StringRes resId: Int, vararg formatArgs: Any): String =
    if (formatArgs.isEmpty()) context.getString(resId) else getString2(resId, *formatArgs)

fun RecyclerView.ViewHolder.getContext2(): Context = context

@JvmName("holderContext")
fun RecyclerView.ViewHolder.getContext(): Context = context

@JvmName("holderResources")
fun RecyclerView.ViewHolder.getResources(): Resources = resources
