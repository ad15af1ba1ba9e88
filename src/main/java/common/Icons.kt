package common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/** The edit icon of the staff profile's menu. */
@Composable
fun filledEditIcon(): ImageVector = Icons.Filled.Edit
