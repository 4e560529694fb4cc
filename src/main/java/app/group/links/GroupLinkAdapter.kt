/*
 * Binds Link items into list rows. SITE links show a shared, tinted site icon. STREAM links that
 * have a thumbnail URL load it through Glide, center-cropped.
 */
package app.group.links

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.ViewDataBinding
import app.cases.adapter.BindingViewHolder
import app.cases.adapter.ClickableBindingAdapter
import app.databinding.TextImageBinding
import com.bumptech.glide.Glide
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.group.info.links.LinkType

class GroupLinkAdapter(context: Context)
    : ClickableBindingAdapter<Link, TextImageBinding>(
        context,
        R.layout.list_item_group_link,
        10,
        false) {

    /**
     * Mutating before tinting keeps the tint on this adapter's own drawable state rather than on
     * state shared with other users of the resource. The !! throws during construction if the
     * resource cannot be loaded.
     */
    private val siteIcon: Drawable = ContextCompat.getDrawable(context, R.drawable.ic_group_site)!!
            .mutate().also {
                DrawableCompat.setTint(it, ContextCompat.getColor(context, R.color.on_surface_color_12_percent))
            }

    override fun bind(holder: BindingViewHolder<TextImageBinding>, binding: TextImageBinding, item: Link, position: Int) {
        with(binding as TextImageBinding) {

            with(item as Link) {
                // Only SITE and STREAM set the thumbnail; other link types leave it empty.
                Glide.with(thumbnail.context).clear(thumbnail)
                when (type) {
                    LinkType.SITE ->
                        thumbnail.setImageDrawable(siteIcon)
                    LinkType.STREAM ->
                        thumbnailUrl?.let {
                            Glide.with(thumbnail.context)
                                    .load(it)
                                    .centerCrop()
                                    .into(thumbnail)
                        }
                    else -> Unit
                }
            }

        }
    }

}
