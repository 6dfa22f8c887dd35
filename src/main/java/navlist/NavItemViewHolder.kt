package navlist

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core2.Destroyable2

// Holder whose look is set by NavItemAdapter when the holder is created
abstract class NavItemViewHolder(root: View) : RecyclerView.ViewHolder(root), Destroyable2 {

    /**
     * NavItemAdapter calls these setters once from onCreateViewHolder, before the first bind.
     */
    abstract fun setIconRes(res: Int)

    abstract fun setIconTint(iconTint: ColorStateList?)

    abstract fun setBackground(background: Drawable?)

    abstract fun setTextColors(color: ColorStateList?)
}
