package binders

import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import databinding.ItemActualNewsBinding

/** Fills a home news/campaign card: its title, its image (through Glide), the "new" badge; a tap calls onClick. */
fun bind(
    binding: ItemActualNewsBinding,
    title: String,
    imageUrl: String?,
    badgeShown: Boolean,
    onClick: () -> Unit,
) {
    binding.ianTitle.text = title
    Glide.with(binding.ianImage).load(imageUrl).into(binding.ianImage)
    binding.ianBadge.isVisible = badgeShown
    binding.root.setOnClickListener { onClick() }
}
