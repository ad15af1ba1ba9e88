/*
 * Renders one pager page as a tappable card that shows the product name at that index, centred in
 * the primary text colour and the semi-bold large style.
 */
package x9

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import A7.AppCard
import E9.LocalAppColors
import E9.LocalTypography

/** One page of the product pager: the product's name on a card; a tap picks the product. */
@Composable
fun ProductPagerItem(pagerState: PagerState, page: Int, products: List<String>, onProductClick: (String) -> Unit) {
    // page must be a valid index into products, so the pager's page count has to match the list
    // size or this throws.
    val product = products[page]
    // Padding comes before clickable, so the 8 dp side gaps stay outside the tap area.
    AppCard(modifier = Modifier.padding(horizontal = 8.dp).clickable { onProductClick(product) }) {
        Text(
            text = product,
            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
            textAlign = TextAlign.Center,
            color = LocalAppColors.current.textPrimary,
            style = LocalTypography.current.semiBold.large
        )
    }
}
