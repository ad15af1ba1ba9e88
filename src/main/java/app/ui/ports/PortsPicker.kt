package app.ui.ports

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.di.Icons
import app.ui.screens.BatchIcon

/**
 * The ID card design picker, as the compiled PortsContent lays it out: a row with the four
 * portrait designs, then a row with the landscape one. A tap reports the design's drawable.
 */
@Composable
fun PortsContent(onSelect: (Int) -> Unit) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
            PortOption(Icons.port_one, onSelect)
            PortOption(Icons.port_two, onSelect)
            PortOption(Icons.port_three, onSelect)
            PortOption(Icons.port_four, onSelect)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
            PortOption(Icons.land_one, onSelect)
        }
    }
}

/** One design's preview; a tap reports its drawable. Landscape designs are drawn wide. */
@Composable
fun PortOption(port: Int, onClick: (Int) -> Unit) {
    val size = if (port == Icons.land_one) Modifier.size(width = 100.dp, height = 63.dp) else Modifier.size(width = 63.dp, height = 100.dp)
    Image(
        painter = painterResource(port),
        contentDescription = null,
        modifier = Modifier.padding(4.dp).then(size).clickable { onClick(port) },
    )
}

/**
 * The batch icon picker, as the compiled PortsContent's first variant lays it out: four rows of
 * four icons, 1 to 16. A tap reports the icon's number.
 */
@Composable
fun BatchIconGrid(onSelect: (Int) -> Unit) {
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        for (row in 0 until 4) {
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
                for (item in row * 4 + 1..row * 4 + 4) {
                    BatchIcon(Modifier.weight(1f).padding(4.dp).clickable { onSelect(item) }, item)
                }
            }
        }
    }
}
