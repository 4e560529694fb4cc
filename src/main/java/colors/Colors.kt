package colors

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

object Colors {
    /** Resolves a colour resource against the context's theme. */
    object ColorResolver {
        fun resolve(context: Context, @ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
    }

    /** Resolves a drawable resource against the context's theme (vector drawables included). */
    object DrawableResolver {
        @JvmStatic
        fun getDrawable(context: Context, @DrawableRes drawableRes: Int): Drawable? = AppCompatResources.getDrawable(context, drawableRes)
    }
}
