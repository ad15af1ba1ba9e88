package support

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/** The delete icon of the staff profile's menu. */
@Composable
fun getDeleteIcon(): ImageVector = Icons.Filled.Delete
