package app.zensavik

import app.state.ListItemLambda
import app.ui.lists.ListContentTypeLambda

// Moved unchanged from DueFeeListLambda, out of the build: kind 0, the due-fee list's rows in
// compiled-form Compose (GUIDE decision 5); DueFeeListScreen shows the rows in plain Compose.
class DueFeeListLambdaCompiled {
            0 -> {
                val scope = item as J.k_2
                val list = uiState.filteredZensaVik
                val count = list.size
                val contentType = ListContentTypeLambda(list, 25)
                val itemContent = ListItemLambda(13, list, presenter)
                // One row per filteredZensaVik entry. An empty filtered list gives zero rows.
                scope.p(count, null, contentType, k0.c_2(-632812321, itemContent, true))
            }
}
