/*
 * Draws a three-dot icon that opens an options dialog when tapped and closes it on dismiss,
 * keeping the open flag as remembered composition state.
 */
package screens

import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import app.theme.LocalAppColors
import app.ui.screens.MenuDialogOption
import app.ui.screens.OptionsMenuDialog

/**
 * The menu button (described by the menu's title) that opens the titled options menu; a null
 * modifier is the plain one.
 */
@Composable
fun MenuSection(modifier: Modifier?, title: String, items: List<MenuDialogOption>) {
    // Remembered so the dialog stays open across recompositions; the flag returns to closed when
    // this composable leaves the composition.
    var showMenu by remember { mutableStateOf(false) }
    // The modifier applies clickable before padding, so the 8 dp padding lies inside the tap area.
    Icon(
        imageVector = Icons.Filled.MoreVert,
        contentDescription = title,
        modifier = (modifier ?: Modifier).clickable { showMenu = true }.padding(8.dp),
        tint = LocalAppColors.current.iconTint,
    )
    if (showMenu) {
        OptionsMenuDialog(menuTitle = title, onDismiss = { showMenu = false }, list = items)
    }
}
