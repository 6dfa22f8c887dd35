package app.marketing.category

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.res.ColorIds
import app.res.DrawableIds
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.widgets.BaseListAdapter
import me.ondoc.data.models.emc.model.services.Category

class MarketingCategoryAdapter: BaseListAdapter<Category, MarketingCategoryAdapter.CategoryViewHolder>() {
    //region ViewHolderTypes
    override fun getItemViewType(position: Int): Int {
        // The layout of every cell depends on the total item count, so adding or removing one item
        // can change every cell's type. Types are 0 square, 1 vertical and 2 full width. Counts
        // outside 3..13, including 0 to 2 and 14 or more, make every item full width.
        return when (itemCount) {
            3 -> getViewTypeForThree(position)
            4 -> getViewTypeForFour(position)
            5 -> getViewTypeForFive(position)
            6 -> getViewTypeForSix(position)
            7 -> getViewTypeForSeven(position)
            8 -> getViewTypeForEight(position)
            9 -> getViewTypeForNine(position)
            10 -> getViewTypeForTen(position)
            11 -> getViewTypeForEleven(position)
            12 -> getViewTypeForTwelve(position)
            13 -> getViewTypeForThirteen(position)
            else -> 2
        }
    }

    /**
     * For three items, two squares sit side by side and the third spans the full row.
     */
    private fun getViewTypeForThree(position: Int) = when (position) {
        0, 1 -> 0
        else -> 2
    }

    private fun getViewTypeForFour(position: Int) = when (position) {
        0, 3 -> 0
        1, 2 -> 1
        else -> 2
    }

    /**
     * For five items, position 0 is full width, then square, vertical, vertical, square. Six and
     * ten reuse the mappings for five and nine, and their extra last position falls through to
     * full width.
     */
    private fun getViewTypeForFive(position: Int) = when (position) {
        1, 4 -> 0
        2, 3 -> 1
        else -> 2
    }

    private fun getViewTypeForSix(position: Int) = when (position) {
        1, 4 -> 0
        2, 3 -> 1
        else -> 2
    }

    private fun getViewTypeForSeven(position: Int) = when (position) {
        1, 4, 5, 6 -> 0
        2, 3 -> 1
        else -> 2
    }

    private fun getViewTypeForEight(position: Int) = when (position) {
        1, 4, 6, 7 -> 0
        2, 3 -> 1
        else -> 2
    }

    private fun getViewTypeForNine(position: Int) = when (position) {
        1, 4, 5, 8 -> 0
        2, 3, 6, 7 -> 1
        else -> 2
    }

    private fun getViewTypeForTen(position: Int) = when (position) {
        1, 4, 5, 8 -> 0
        2, 3, 6, 7 -> 1
        else -> 2
    }

    private fun getViewTypeForEleven(position: Int) = when (position) {
        1, 4, 5, 8 -> 0
        2, 3, 6, 7, 9, 10 -> 1
        else -> 2
    }

    private fun getViewTypeForTwelve(position: Int) = when (position) {
        1, 4, 6, 9, 10, 11 -> 0
        2, 3, 7, 8 -> 1
        else -> 2
    }

    private fun getViewTypeForThirteen(position: Int) = when (position) {
        1, 4, 5, 8, 9, 12 -> 0
        2, 3, 6, 7, 10, 11 -> 1
        else -> 2
    }
    //endregion

    //region OnItemClick
    private var itemClickListener: ((Category) -> Unit)? = null

    fun getOnItemClick() = itemClickListener

    fun setOnItemClick(onItemClick: ((Category) -> Unit)?) {
        itemClickListener = onItemClick
    }
    //endregion

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        // Throws if a bound position has no item.
        val category = getItem(position)!!
        holder.bind(category)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        return when (viewType) {
            0 -> {
                val view = requireInflater.inflate(LayoutIds.item_marketing_category_square, parent, false)
                CategoryViewHolder(view)
            }
            1 -> {
                val view = requireInflater.inflate(LayoutIds.item_marketing_category_vertical, parent, false)
                CategoryViewHolder(view)
            }
            2 -> {
                val view = requireInflater.inflate(LayoutIds.item_marketing_category, parent, false)
                val layoutParams = view.layoutParams
                // Full span only takes effect under a StaggeredGridLayoutManager, whose params the
                // RecyclerView parent supplies on inflate. Under other layout managers the item is
                // inflated plainly.
                if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                    layoutParams.isFullSpan = true
                }
                CategoryViewHolder(view)
            }
            else -> {
                val view = requireInflater.inflate(LayoutIds.item_marketing_category, parent, false)
                CategoryViewHolder(view)
            }
        }
    }

    inner class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val imageView: ImageView = itemView.findViewById(ResourceIds.image)
        private val titleView: TextView = itemView.findViewById(ResourceIds.title)
        private val container: ConstraintLayout = itemView.findViewById(ResourceIds.constraint)
        private val badgeView: ImageView = itemView.findViewById(ResourceIds.badge)
        private val cardView: CardView = itemView.findViewById(ResourceIds.cardView)

        init {
            // The listener is set once per holder rather than on every bind. It resolves the item
            // at click time.
            cardView.setOnClickListener { onCardClick(it) }
        }

        private fun resolveColor(@ColorRes colorRes: Int) = ContextCompat.getColor(itemView.context, colorRes)

        private fun onCardClick(view: View) {
            // bindingAdapterPosition is the holder's current position in this adapter, which may
            // differ from the position it was bound at.
            val category = items[bindingAdapterPosition]

            this@MarketingCategoryAdapter.getOnItemClick()?.invoke(category)
        }

        /**
         * This writes icon and color into the category's iconType and colorType objects themselves
         * and returns the same category. Unmatched types keep whatever icon or color they already
         * had.
         */
        private fun applyMarketingStyle(category: Category): Category = category.apply {
            when (iconType) {
                Category.IconType.icon_1 -> iconType.icon = DrawableIds.ic_analysis_for_covid
                Category.IconType.icon_2 -> iconType.icon = DrawableIds.ic_services_online
                Category.IconType.icon_3 -> iconType.icon = DrawableIds.ic_men_health
                Category.IconType.icon_4 -> iconType.icon = DrawableIds.ic_woman_health
                Category.IconType.icon_5 -> iconType.icon = DrawableIds.ic_child_health
                Category.IconType.icon_6 -> iconType.icon = DrawableIds.ic_for_expectant_mothers
                Category.IconType.icon_7 -> iconType.icon = DrawableIds.ic_in_your_home
                Category.IconType.icon_8 -> iconType.icon = DrawableIds.ic_check_up
                Category.IconType.icon_9 -> iconType.icon = DrawableIds.ic_in_clinic
                Category.IconType.icon_10 -> iconType.icon = DrawableIds.ic_out_services
                Category.IconType.icon_11 -> iconType.icon = DrawableIds.ic_wellness_programs
                Category.IconType.icon_12 -> iconType.icon = DrawableIds.ic_complex_programs
                Category.IconType.icon_13 -> iconType.icon = DrawableIds.ic_health_360
                Category.IconType.icon_14 -> iconType.icon = DrawableIds.ic_childbirth
                Category.IconType.icon_15 -> iconType.icon = DrawableIds.ic_preventive_program
                else -> Unit
            }

            when (colorType) {
                Category.ColorType.color_1 -> colorType.color = resolveColor(ColorIds.marketing_color_1)
                Category.ColorType.color_2 -> colorType.color = resolveColor(ColorIds.marketing_color_2)
                Category.ColorType.color_3 -> colorType.color = resolveColor(ColorIds.marketing_color_3)
                Category.ColorType.color_4 -> colorType.color = resolveColor(ColorIds.marketing_color_4)
                Category.ColorType.color_5 -> colorType.color = resolveColor(ColorIds.marketing_color_5)
                Category.ColorType.color_6 -> colorType.color = resolveColor(ColorIds.marketing_color_6)
                Category.ColorType.color_7 -> colorType.color = resolveColor(ColorIds.marketing_color_7)
                Category.ColorType.color_8 -> colorType.color = resolveColor(ColorIds.marketing_color_8)
                Category.ColorType.color_9 -> colorType.color = resolveColor(ColorIds.marketing_color_9)
                Category.ColorType.color_10 -> colorType.color = resolveColor(ColorIds.marketing_color_10)
                else -> Unit
            }
        }

        fun bind(category: Category) {
            val marketingCategory = applyMarketingStyle(category)

            imageView.setImageResource(marketingCategory.iconType.icon)

            titleView.text = marketingCategory.title
            container.background.setTint(marketingCategory.colorType.color)

            // The badge is shown only for categories not yet read.
            badgeView.visibility = if (category.isRead) View.GONE else View.VISIBLE
        }
    }

    companion object
}
