// Stand-in for the easycrop image-cropper library's dialog (not served here): with no crop state
// there is nothing to show.
package com.mr0xf00.easycrop.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.mr0xf00.easycrop.CropState

/** The stand-in keeps no crop state, so there is nothing to show. */
@Composable
fun ImageCropperDialog(state: CropState, dialogPadding: PaddingValues) {
}
