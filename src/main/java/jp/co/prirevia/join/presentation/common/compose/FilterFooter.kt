/*
 * Lays out a full-width footer row holding a Clear button and then an apply JoinButton, with 16dp
 * of padding and spacing. Each button only forwards its tap to the caller's onClear or onApply
 * lambda, so all filter state stays with the caller.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import jp.co.prirevia.join.R
import app.theme.AppColors

@Composable
fun FilterFooter(
  modifier: Modifier = Modifier,
  onClear: () -> Unit,
  onApply: () -> Unit,
) {
  Row(
    modifier = modifier
      .fillMaxWidth()
      .padding(16.dp),
    horizontalArrangement = Arrangement.spacedBy(16.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // weight(1f) on both buttons splits the width left after padding and gap evenly: a 360dp row
    // gives 360 - 32 - 16 = 312, so each is 156dp. heightIn keeps each at least 48dp tall.
    Button(
      onClick = onClear,
      modifier = Modifier
        .weight(1f)
        .heightIn(min = 48.dp),
      colors = ButtonDefaults.buttonColors(
        backgroundColor = AppColors.dividerGray,
        contentColor = AppColors.primaryBlue
      )) {
      Text("Clear", style = MaterialTheme.typography.button)
    }
    // JoinButton gets the same weight and minimum height so both buttons match, and it takes its
    // label from the join_action_apply string resource.
    JoinButton(
      modifier = Modifier
        .weight(1f)
        .heightIn(min = 48.dp),
      textRes = R.string.join_action_apply,
      onClick = onApply
    )
  }
}
