package r7

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/** The calendar icon beside a date. */
@Composable
fun calendarIcon(): ImageVector = Icons.Filled.DateRange
