package app.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/** The delete icon of the menus. */
@Composable
fun deleteIcon(): ImageVector = Icons.Filled.Delete
