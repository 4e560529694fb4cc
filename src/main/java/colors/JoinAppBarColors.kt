package colors

import androidx.compose.ui.graphics.Color
import app.theme.AppColors

/** The content (title and icons) colour of an app bar drawn on the theme's primary colour. */
val JoinAppBarContentColor: Color get() = AppColors.white
