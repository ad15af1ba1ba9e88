package app.ui.widgets

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/** The edit icon of the menus. */
@Composable
fun editIcon(): ImageVector = Icons.Filled.Edit
