/*
 * Draws a student contact card from one DocIdCardDataModel in one of two layouts, chosen by the
 * isInBottomSheet flag. Both layouts pass their content to CardTemplate and read the same fields:
 * the institute's name, logo, address and number, and the student's image, name, batch, father's
 * name, contact number and address. The three icon rows for father, phone and address appear word
 * for word in both branches, so a change to one layout's detail rows must be copied to the other.
 * The secondary text divides its size by the current fontScale so it keeps a fixed physical size.
 * The institute and student names set no fontSize and follow the theme's scaled size.
 */
package app.contact

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.report.model.DocIdCardDataModel
import app.ui.common.profileAvatar

/**
 * Because the function is private, only code in this file can call it. It keeps no remembered
 * state and recomposes purely from contact and isInBottomSheet.
 */
@Composable
private fun ContactCardContent(
                                      contact: DocIdCardDataModel,
                                      isInBottomSheet: Boolean,
){
    // Read once and reused for every font size below: the fontScale divisions.
    val density = LocalDensity.current
    // The false branch stacks everything vertically under a logo header. The true branch places
    // the student photo beside the institute header and ends with one combined address band.
    if (!isInBottomSheet) {
        CardTemplate {
            // Header row with institute logo and name
            Row(
                modifier = Modifier.fillMaxWidth().padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The third argument to profileAvatar is 32 for the logo here and 80 in the sheet
                // layout. For the student image it is 116 here and 132 there.
                profileAvatar(Modifier, contact.instituteData.logo, 32)
                // This Text sets no fontSize, so the name follows the ambient text style and grows
                // with the user's font scale, unlike the 12-unit labels below.
                Text(
                    text = contact.instituteData.instituteName,
                    modifier = Modifier.padding(start = 8.dp),
                    fontWeight = FontWeight.Bold,
                    color = Color.White
                )
            }
            // Student details placed below the header
            Column(
                modifier= Modifier.padding(top=54.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The enclosing Column's 54dp top padding is a fixed offset, not one measured from
                // the header row, so resizing the header does not move this block. This avatar
                // adds a further 12dp on top of it.
                profileAvatar(Modifier.padding(top = 12.dp), contact.studentImage, 116)
                // Chained padding modifiers add up: 20dp above, plus 8dp on each side.
                Text(
                    modifier= Modifier.padding(top=20.dp).padding(horizontal = 8.dp),
                    text = contact.studentName,
                    fontWeight = FontWeight.Bold,
                    color = Color.Black
                )
                // Worked example of the size division: with fontScale 1.5 the text is given 12 /
                // 1.5 = 8 sp. The system scales that back up to the size of 12 sp at scale 1.0, so
                // the batch name looks the same under any font setting.
                Text(
                    modifier= Modifier.padding(horizontal = 8.dp),
                    text = contact.batchName,
                    fontSize = (12 / density.fontScale).sp,
                    color = Color.Black
                )
                // Here weight(1f) is the outer Column's ColumnScope weight. When CardTemplate
                // gives that Column a bounded height, the detail rows take the leftover height and
                // push the institute address text toward the bottom.
                Column(
                    modifier = Modifier.weight(1f).padding(horizontal = 4.dp, vertical = 4.dp)
                ) {
                    // Father
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Each detail row pairs an 18dp icon with one text field. The three rows
                        // differ only in their drawable and their field, and every row after the
                        // first adds 4dp of top padding.
                        Icon(
                            painterResource(R.drawable.ic_user),
                            contentDescription = "",
                            modifier = Modifier.size(18.dp)
                        )
                        // The Text has no maxLines, so a long father's name wraps within the width
                        // the Row leaves after the icon.
                        Text(
                            text = contact.fatherName,
                            modifier = Modifier.padding(horizontal = 8.dp),
                            fontSize = (12 / density.fontScale).sp,
                            color = Color.Black
                        )
                    }

                    // Student contact number
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(top = 4.dp).padding(horizontal = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painterResource(R.drawable.ic_call),
                            contentDescription = "",
                            modifier = Modifier.size(18.dp)
                        )
                        // The contact number is shown exactly as stored, with no formatting
                        // applied.
                        Text(
                            text = contact.studentContactNumber,
                            modifier = Modifier.padding(horizontal = 8.dp),
                            fontSize = (12 / density.fontScale).sp,
                            color = Color.Black
                        )
                    }

                    // Student address
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(top = 4.dp).padding(horizontal = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ){
                        Icon(
                            painterResource(R.drawable.ic_location),
                            contentDescription = "",
                            modifier = Modifier.size(18.dp)
                        )
                        // An address may wrap to several lines. CenterVertically then centres the
                        // icon against the whole wrapped block, not against its first line.
                        Text(
                            text = contact.studentAddress,
                            modifier = Modifier.padding(horizontal = 8.dp),
                            fontSize = (12 / density.fontScale).sp,
                            color = Color.Black
                        )
                    }
                }

                // The label is sized at 8 units and, like the other labels, cancels the user's
                // font scale.
                Text(
                    text = "Institute Address",
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = (8 / density.fontScale).sp,
                    color = Color.Black,
                    textAlign = TextAlign.Center
                )
                // Full width combined with TextAlign.Center centres every wrapped line of the
                // address, not just the text box.
                Text(
                    text = contact.instituteData.address,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
                    fontSize = (12 / density.fontScale).sp,
                    color = Color.Black,
                    textAlign = TextAlign.Center
                )
                // Without fillMaxWidth this Text is only as wide as its content, so the parent's
                // CenterHorizontally alignment centres it. It is drawn white and bold, unlike the
                // black text above it.
                Text(
                    text = contact.instituteData.number,
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 6.dp),
                    fontSize = (12 / density.fontScale).sp,
                    fontWeight = FontWeight.Bold,
                    color = Color.White
                )
            }
        }

    } else {
        // Sheet layout: the outer Column stacks the photo-and-header row, then the detail rows,
        // then a bottom band.
        CardTemplate {
            Column {
                Row(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // The photo sits at the row's start with a 15dp inset, and the Column beside
                    // it fills the remaining width.
                    profileAvatar(Modifier.padding(start = 15.dp, top = 15.dp), contact.studentImage, 132)
                    Column(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // Header row with institute name and logo
                        Row(
                            modifier = Modifier.fillMaxWidth().height(90.dp).padding(horizontal = 4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // weight(1f) makes the Row measure the unweighted logo first and give
                            // the name whatever width is left. A long name therefore wraps instead
                            // of pushing the logo off the card.
                            Text(
                                text = contact.instituteData.instituteName,
                                modifier = Modifier.weight(1f),
                                fontWeight = FontWeight.Bold,
                                color= Color.White,
                                textAlign = TextAlign.Center
                            )
                            // The header Row's fixed 90dp height bounds this area, and the logo is
                            // centred vertically within it.
                            profileAvatar(Modifier, contact.instituteData.logo, 80)
                        }

                        // In this layout the student's name and batch sit under the header, beside
                        // the photo rather than below it.
                        Text(
                            text = contact.studentName,
                            modifier = Modifier.padding(top = 8.dp).padding(horizontal = 8.dp),
                            fontWeight = FontWeight.Bold,
                            color= Color.Black,
                        )

                        // The batch uses the same 12 / fontScale sizing as the other secondary
                        // labels.
                        Text(
                            text = contact.batchName,
                            modifier = Modifier.padding(horizontal = 8.dp),
                            fontSize = (12 / density.fontScale).sp,
                            color= Color.Black,
                        )
                    }
                }

                // Unlike the detail Column in the other layout, this one has no padding of its
                // own; the rows' 8dp horizontal padding is the only inset. Its weight takes the
                // leftover height when the card's height is bounded, which keeps the band at the
                // end below it.
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    // Father
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painterResource(R.drawable.ic_user),
                            contentDescription = "",
                            modifier = Modifier.size(18.dp)
                        )
                        // Sizes match the other layout: an 18dp icon, an 8dp gap and 12-unit text.
                        Text(
                            text = contact.fatherName,
                            modifier = Modifier.padding(horizontal = 8.dp),
                            fontSize = (12 / density.fontScale).sp,
                            color = Color.Black
                        )
                    }

                    // Student contact number
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(top = 4.dp).padding(horizontal = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painterResource(R.drawable.ic_call),
                            contentDescription = "",
                            modifier = Modifier.size(18.dp)
                        )
                        Text(
                            text = contact.studentContactNumber,
                            modifier = Modifier.padding(horizontal = 8.dp),
                            fontSize = (12 / density.fontScale).sp,
                            color = Color.Black
                        )
                    }

                    // Student address
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(top = 4.dp).padding(horizontal = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painterResource(R.drawable.ic_location),
                            contentDescription = "",
                            modifier = Modifier.size(18.dp)
                        )
                        // The address is the last detail row, so anything added after it appears
                        // above the coloured band.
                        Text(
                            text = contact.studentAddress,
                            modifier = Modifier.padding(horizontal = 8.dp),
                            fontSize = (12 / density.fontScale).sp,
                            color = Color.Black
                        )
                    }
                }

                // The address and number are joined into one string: address A and number B give
                // "A, B", and an empty address leaves the text starting with ", ". Because
                // background comes before padding in the chain, the coloured band also covers the
                // 8dp and 4dp padding, and fillMaxWidth stretches it across the card.
                Text(
                    text = contact.instituteData.address + ", " + contact.instituteData.number,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color(0xFF043D5B))
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    fontSize = (12 / density.fontScale).sp,
                    fontWeight = FontWeight.Bold,
                    color= Color.White,
                    textAlign = TextAlign.Center
                    )
            }
        }
    }
}
