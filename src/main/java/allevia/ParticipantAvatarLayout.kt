/*
 * A ConstraintLayout that inflates the participant grid background layout into itself and keeps a
 * reference to its avatar ImageView.
 */
package allevia

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.prirevia.join.R

class ParticipantAvatarLayout(context: Context) : ConstraintLayout(context) {
    val avatarView: ImageView

    init {
        // Inflating with this view as root attaches the children first, so the lookup on the next
        // line can find the avatar.
        View.inflate(context, R.layout.participant_grid_item_background, this)
        avatarView = findViewById(R.id.background_avatar)
    }
}
