package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/** The add icon of the staff profile's salary header. */
@Composable
fun addIcon(): ImageVector = Icons.Filled.Add
