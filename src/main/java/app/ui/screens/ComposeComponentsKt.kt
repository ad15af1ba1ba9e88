/*
 * Shared Jetpack Compose building blocks for the app's screens: dialogs, chips, form fields, a top
 * bar with search, menus, progress displays, custom layouts and an image picker with cropping.
 * Most pieces hold no state of their own. They take values and callbacks, and colors, dimensions
 * and text styles come from the LocalAppColors, LocalAppDimens and LocalAppTypography composition
 * locals. The few that keep local remembered state are the dropdown and menu expansion flags, the
 * date-picker flag, the search mode and the selected tab. Dialogs are built in layers:
 * ConfirmationDialog and OptionsMenuDialog sit on RadioSelectDialog or AlertDialogFrame plus
 * DialogTitleBar. TopAppBar swaps its title row for SearchBar, and TextInputField opens
 * AttendanceDatePicker.
 */
package app.ui.screens

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Build
import android.webkit.URLUtil
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.R
import app.backup.DateUtils.parseDate
import app.entity.Gender
import app.theme.LocalAppColors
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.mr0xf00.easycrop.CropResult
import com.mr0xf00.easycrop.crop
import com.mr0xf00.easycrop.rememberImageCropper
import com.mr0xf00.easycrop.ui.ImageCropperDialog
import kotlinx.coroutines.launch
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import theme.LocalAppDimens
import theme.LocalAppTypography

/**
 * Opens the platform DatePickerDialog as a side effect of being composed and draws nothing itself.
 * A confirmed pick reports the date through onDateSelected. Closing the dialog in any way reports
 * null, including the automatic close after a pick, so callers must accept a null right after a
 * date.
 */
@Composable
fun AttendanceDatePicker(date: Date?, onDateSelected: (Date?) -> Unit) {
    val context = LocalContext.current
    // A new Calendar is made on every recomposition, so the remembered listener below, keyed on
    // it, is rebuilt each time.
    val calendar = Calendar.getInstance()
    // Seeds the calendar with the incoming date so that the dialog opens on it and the time of day
    // carries over into the result.
    calendar.time = date
    val year = calendar.get(Calendar.YEAR)
    val month = calendar.get(Calendar.MONTH)
    val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)

    // set(year, month, day) changes only the date fields. A seed of 03/04/2024 10:30 with day 12
    // picked returns 12/04/2024 10:30.
    val listener = remember(calendar, onDateSelected) {
        DatePickerDialog.OnDateSetListener { _, selectedYear, selectedMonth, selectedDay ->
            calendar.set(selectedYear, selectedMonth, selectedDay)
            onDateSelected(calendar.time)
        }
    }

    // Created once while this composable stays composed, from the first year, month and day. A
    // later change to date does not move the open dialog.
    val datePickerDialog = remember { DatePickerDialog(context, listener, year, month, dayOfMonth) }
    // dismiss() in onDispose also fires this listener, so leaving composition reports null as
    // well.
    val dismissListener = remember(onDateSelected) {
        DialogInterface.OnDismissListener { onDateSelected(null) }
    }
    // Reattached on each recomposition so that the long-lived dialog calls the current listeners
    // rather than the ones captured when it was built.
    datePickerDialog.setOnDateSetListener(listener)
    datePickerDialog.setOnDismissListener(dismissListener)
    // Shown once while composed, and closed when the picker leaves composition.
    DisposableEffect(datePickerDialog) {
        datePickerDialog.show()
        onDispose { datePickerDialog.dismiss() }
    }
}

/**
 * Wraps content in a platform Dialog with a 16dp rounded panel and the caller's padding. The panel
 * color is background drawn over backgroundSecondary. An opaque background shows as it is, and a
 * translucent one blends with the secondary color, so the panel is never see-through.
 */
@Composable
fun AlertDialogFrame(
    contentPadding: PaddingValues,
    onDismissRequest: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    val colors = LocalAppColors.current
    val background = colors.background.compositeOver(colors.backgroundSecondary)
    Dialog(onDismissRequest = { onDismissRequest() }) {
        Column(
            modifier = Modifier
                .background(background, RoundedCornerShape(16.dp))
                .padding(contentPadding)
        ) {
            content()
        }
    }
}

/**
 * Two-button dialog built on RadioSelectDialog. The positive button is the filled primary chip and
 * the negative one is the outlined chip, and both are always enabled. A back press, an outside tap
 * or the title bar's close icon all run onNegative, so there is no third outcome.
 */
@Composable
fun ConfirmationDialog(
    title: String,
    description: String,
    negativeText: String,
    positiveText: String,
    onPositive: () -> Unit,
    onNegative: () -> Unit
) {
    RadioSelectDialog(
        title = title,
        buttons = listOf(
            DialogButton(DialogButtonType.Primary, positiveText, true, onPositive),
            DialogButton(DialogButtonType.Secondary, negativeText, true, onNegative)
        ),
        onDismiss = { onNegative() }
    ) {
        Text(text = description)
    }
}

/**
 * weight(1f, fill = true) makes this block take all width left in the parent row, which pushes
 * later siblings such as action icons to the far end. The image and the icon each appear only when
 * their argument is non-null, and both can show at once.
 */
@Composable
fun RowScope.TitleWithSubtitle(title: String, subtitle: String, imagePath: String?, batchIcon: Int?) {
    val dimens = LocalAppDimens.current
    val typography = LocalAppTypography.current
    Row(
        modifier = Modifier.weight(1f, fill = true),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (imagePath != null) {
            ProfileImage(
                modifier = Modifier
                    .padding(start = dimens.horizontalPadding)
                    .size(dimens.avatarSize),
                path = imagePath
            )
        }
        if (batchIcon != null) {
            BatchIcon(
                modifier = Modifier
                    .padding(start = dimens.horizontalPadding)
                    .size(dimens.avatarSize),
                iconIndex = batchIcon
            )
        }
        Column(modifier = Modifier.padding(start = dimens.titleSpacing)) {
            Text(text = title, style = typography.heading.large)

            // An empty subtitle leaves the title alone in the column, so it sits centered against
            // the avatar.
            if (subtitle.isNotEmpty()) {
                Text(text = subtitle, style = typography.body.medium)
            }
        }
    }
}

/**
 * Tappable drawable icon. clip comes before clickable, so the press ripple is bounded by the
 * rounded corners.
 */
@Composable
fun IconButton(iconRes: Int, onClick: () -> Unit) {
    val dimens = LocalAppDimens.current
    Icon(
        painter = painterResource(id = iconRes),
        contentDescription = "",
        modifier = Modifier
            .iconButtonStyle()
            .size(dimens.iconSize)
            .clip(RoundedCornerShape(dimens.horizontalPadding))
            .clickable { onClick() },
        tint = LocalAppColors.current.iconTint
    )
}

/**
 * Same as IconButton but draws an ImageVector, for Material icons.
 */
@Composable
fun VectorIconButton(icon: ImageVector, onClick: () -> Unit) {
    val dimens = LocalAppDimens.current
    Icon(
        imageVector = icon,
        contentDescription = "",
        modifier = Modifier
            .iconButtonStyle()
            .size(dimens.iconSize)
            .clip(RoundedCornerShape(dimens.horizontalPadding))
            .clickable { onClick() },
        tint = LocalAppColors.current.iconTint
    )
}

/**
 * Outlined 48dp-high chip. The border takes color, while the label is drawn in the theme primary.
 * RadioSelectDialog uses it for secondary buttons, and ChoiceChip uses it for unselected choices.
 */
@Composable
fun ActionChip(
    modifier: Modifier,
    text: String,
    color: Color = LocalAppColors.current.primary,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .height(48.dp)
            .border(BorderStroke(2.dp, color), RoundedCornerShape(8.dp))
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            color = LocalAppColors.current.primary,
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.label.large
        )
    }
}

/**
 * Read-only field that holds a date as dd/MM/yyyy text and is edited only through the date picker.
 * A non-null hint is shown below the field, and only a non-empty hint puts the field into its
 * error state.
 */
@Composable
fun TextInputField(
    modifier: Modifier = Modifier,
    label: String,
    value: String,
    hint: String? = null,
    enabled: Boolean = false,
    onValueChange: (String) -> Unit
) {
    // Local, composition-scoped flag. It is not saved across configuration changes, so an open
    // picker is not restored.
    var showDatePicker by remember { mutableStateOf(false) }

    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.clickable { showDatePicker = true },
        readOnly = true,
        textStyle = LocalAppTypography.current.label.large,
        label = { Text(label) },
        trailingIcon = {
            if (enabled && value.isNotEmpty()) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null,
                    modifier = Modifier.clickable { onValueChange("") }
                )
            } else {
                Icon(
                    imageVector = Icons.Filled.DateRange,
                    contentDescription = null,
                    modifier = Modifier.clickable { showDatePicker = true }
                )
            }
        },
        supportingText = { if (hint != null) Text(hint) },
        isError = !hint.isNullOrEmpty(),
        shape = RoundedCornerShape(8.dp)
    )

    // The picker stays composed while the flag is true. It is opened by a tap on the field or on
    // the calendar icon, and it is closed by any result.
    if (showDatePicker) {
        // Parsed with the same pattern used for writing below, so a value this field wrote opens
        // the picker on that same day.
        val date = parseDate(value, "dd/MM/yyyy")
        AttendanceDatePicker(date = date, onDateSelected = { selected ->
            showDatePicker = false
            if (selected != null) {
                // A null result only closes the picker. A date such as 5 March 2024 is written
                // back as "05/03/2024".
                onValueChange(SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(selected))
            }
        })
    }
}

/**
 * Read-only text field anchored to an exposed dropdown menu. It reports the index of the chosen
 * item, not its text, and it shows items[selectedIndex] as the current value.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DropdownField(
    modifier: Modifier = Modifier,
    label: String,
    selectedIndex: Int,
    items: List<String>,
    hint: String? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    onValueChange: (Int) -> Unit
) {

    var expanded by remember { mutableStateOf(false) }

    // Any failed lookup shows an empty field. For example, selectedIndex -1 means nothing is
    // chosen, and an empty list also gives "".
    val selected = try { items[selectedIndex] } catch (e: Exception) { "" }

    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = it },
        modifier = modifier
    ) {
        // menuAnchor ties this field to the menu box, so tapping it toggles expanded and the menu
        // drops below it.
        OutlinedTextField(
            value = selected,
            onValueChange = {},
            modifier = Modifier.menuAnchor().fillMaxWidth(),
            readOnly = true,
            textStyle = LocalAppTypography.current.label.large,
            label = { Text(label) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            supportingText = { if (hint != null) Text(hint) },
            isError = !hint.isNullOrEmpty(),
            shape = RoundedCornerShape(8.dp)
        )
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            // Selecting an item closes the menu before reporting the index, so the caller sees a
            // closed menu when it recomposes.
            items.forEachIndexed { index, item ->
                DropdownMenuItem(
                    text = { Text(item) },
                    onClick = {
                        expanded = false
                        onValueChange(index)
                    }
                )
            }
        }
    }
}

/** A chip among choices: the chosen one filled, the others as action chips. */
@Composable
fun ChoiceChip(text: String, selected: Boolean, onClick: () -> Unit) {
    // Calls SelectableChip without a selected argument, so its default of true gives a filled,
    // clickable chip.
    if (selected) {
        SelectableChip(Modifier.padding(2.dp), text, onClick = onClick)
    } else {
        ActionChip(Modifier.padding(2.dp), text, onClick = onClick)
    }
}

/**
 * Filled 48dp chip. selected drives both the look and the touch: false paints the disabled color
 * and turns clicks off. RadioSelectDialog passes a button's enabled flag here.
 */
@Composable
fun SelectableChip(
    modifier: Modifier,
    text: String,
    color: Color = LocalAppColors.current.primary,
    selected: Boolean = true,
    onClick: () -> Unit
) {
    val colors = LocalAppColors.current
    val background = if (selected) color else colors.disabled
    Box(
        modifier = modifier
            .height(48.dp)
            .background(background, RoundedCornerShape(8.dp))
            .clickable(enabled = selected) { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            color = colors.onPrimary,
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.label.large
        )
    }
}

/**
 * Small icon on a 20% alpha wash of its own tint. clickable comes before background and padding,
 * so the whole chip including its 6dp padding responds to taps.
 */
@Composable
fun TintedIconButton(modifier: Modifier, tint: Color, icon: ImageVector, onClick: () -> Unit) {
    Box(
        modifier = modifier
            .clickable { onClick() }
            .background(tint.copy(alpha = 0.2f), RoundedCornerShape(8.dp))
            .padding(6.dp)
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            tint = tint
        )
    }
}

/**
 * Editable outlined field. Its label turns primary while the field has focus and gray otherwise,
 * and the focus is tracked through onFocusChanged.
 */
@Composable
fun OutlinedTextInput(
    modifier: Modifier = Modifier,
    label: String,
    value: String,
    hint: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    focused: Boolean = false,
    enabled: Boolean = false,
    onValueChange: (String) -> Unit
) {
    val colors = LocalAppColors.current
    val focusRequester = remember { FocusRequester() }
    var isFocused by remember { mutableStateOf(false) }

    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .focusRequester(focusRequester)
            .onFocusChanged { isFocused = it.isFocused },
        textStyle = LocalAppTypography.current.label.large,
        label = { Text(label, color = if (isFocused) colors.primary else colors.gray) },
        supportingText = { if (hint != null) Text(hint) },
        isError = !hint.isNullOrEmpty(),
        keyboardOptions = keyboardOptions,
        shape = RoundedCornerShape(8.dp)
    )
}

/**
 * Screen header with three layouts. With a null searchQuery it shows the title and actions. With a
 * query and not searching, it adds a search icon before the actions. While searching, SearchBar
 * replaces the title and the actions. The caller owns the query text, and this composable owns
 * only the searching flag.
 */
@Composable
fun TopAppBar(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String = "",
    imagePath: String? = null,
    batchIcon: Int? = null,
    searchHint: String = "Search",
    searchQuery: String? = null,
    showDivider: Boolean = true,
    onSearch: (String) -> Unit = {},
    backPress: () -> Unit,
    actions: @Composable RowScope.() -> Unit = {}
) {
    var isSearching by remember { mutableStateOf(false) }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    // Focus the search field while searching, release focus and keyboard otherwise
    LaunchedEffect(isSearching) {
        if (isSearching) {
            focusRequester.requestFocus()
            keyboardController?.show()
        } else {
            keyboardController?.hide()
            focusManager.clearFocus()
        }
    }

    val colors = LocalAppColors.current
    val dimens = LocalAppDimens.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.background, RectangleShape),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Caps the row at 1200dp, and the column's horizontal centering keeps it centered on wide
        // screens. minHeight keeps the toolbar height when the content is shorter.
        Row(
            modifier = Modifier
                .sizeIn(minHeight = dimens.toolbarHeight, maxWidth = 1200.dp)
                .padding(horizontal = dimens.horizontalPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(iconRes = R.drawable.ic_back, onClick = { backPress() })
            // searchQuery is only checked for null here. An empty query still means search is
            // available.
            if (searchQuery != null) {
                if (!isSearching) {
                    Row(
                        modifier = Modifier.padding(start = dimens.horizontalPadding),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        TitleWithSubtitle(title, subtitle, imagePath, batchIcon)
                        VectorIconButton(icon = Icons.Filled.Search, onClick = { isSearching = true })
                        actions()
                    }
                } else {
                    // onCloseSearch both leaves search mode and sends "" to the caller, so the
                    // list is unfiltered when the title comes back.
                    SearchBar(
                        modifier = Modifier.padding(start = dimens.horizontalPadding),
                        hint = searchHint,
                        searchQuery = searchQuery,
                        focusRequester = focusRequester,
                        onSearch = { onSearch(it) },
                        onCloseSearch = {
                            isSearching = false
                            onSearch("")
                        }
                    )
                }
            } else {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    TitleWithSubtitle(title, subtitle, imagePath, batchIcon)
                    actions()
                }
            }
        }
        // A 1dp full-width rule under the bar, separate from the row, so it spans the width even
        // when the row is capped.
        if (showDivider) {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth().height(1.dp),
                color = colors.divider
            )
        }
    }
}

/**
 * Overflow icon that opens OptionsMenuDialog. showMenu is reset by the dialog's dismiss, and each
 * MenuItem also calls that dismiss before running its option.
 */
@Composable
fun MenuSection(modifier: Modifier, title: String, items: List<MenuDialogOption>) {
    var showMenu by remember { mutableStateOf(false) }
    Box(Modifier) {
        VectorIconButton(icon = Icons.Filled.MoreVert, onClick = { showMenu = true })
        if (showMenu) {
            OptionsMenuDialog(
                menuTitle = title,
                onDismiss = { showMenu = false },
                list = items
            )
        }
    }
}

/**
 * One row of an options dialog. A drawable icon takes precedence over imageVector when both are
 * set. Without either, the text column still keeps its start spacing.
 */
@Composable
fun MenuItem(option: MenuDialogOption, onDismiss: () -> Unit) {
    val colors = LocalAppColors.current
    val dimens = LocalAppDimens.current
    val typography = LocalAppTypography.current

    Row(
        modifier = Modifier
            .clickable {
                // Dismiss is called before the option's action, so the menu is already marked
                // closed when the action runs, for example if it opens another dialog.
                onDismiss()
                option.onClick()
            }
            .menuRowStyle(),
        verticalAlignment = Alignment.Top
    ) {
        val icon = option.icon
        val imageVector = option.imageVector
        if (icon != null) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.dialogItemStyle().size(dimens.iconSize),
                tint = colors.primary
            )
        } else if (imageVector != null) {
            Icon(
                imageVector = imageVector,
                contentDescription = null,
                modifier = Modifier.dialogItemStyle().size(dimens.iconSize),
                tint = colors.primary
            )
        }
        // weight(1f) lets long titles and descriptions wrap inside the row instead of pushing it
        // wider.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = dimens.itemSpacing),
            verticalArrangement = Arrangement.Center
        ) {
            Text(option.title, color = colors.textPrimary, style = typography.body.large)
            val description = option.description
            if (description != null) {
                Text(
                    description,
                    modifier = Modifier.dialogItemStyle(),
                    color = colors.gray,
                    style = typography.caption.small
                )
            }
        }
    }
}

/**
 * Three-dot button with an anchored dropdown. Each map key is an item label and its value is the
 * action. Items appear in the map's iteration order, and labels are unique because they are keys.
 * Every item is fixed at 96dp wide.
 */
@Composable
fun OverflowMenu(width: Float, items: Map<String, () -> Unit>) {
    val menuWidth = 96f
    var expanded by remember { mutableStateOf(false) }
    val colors = LocalAppColors.current
    Box(Modifier) {
        // clickable comes before padding, so the whole 32dp box is the touch target while the
        // drawn icon is inset by 4dp.
        Icon(
            imageVector = Icons.Filled.MoreVert,
            contentDescription = "More Options",
            modifier = Modifier
                .size(32.dp)
                .clickable { expanded = true }
                .padding(4.dp),
            tint = colors.textPrimary
        )
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.background(colors.surface, RectangleShape)
        ) {
            items.forEach { (label, action) ->
                DropdownMenuItem(
                    text = { Text(label) },
                    onClick = {
                        expanded = false
                        action()
                    },
                    modifier = Modifier.width(menuWidth.dp)
                )
            }
        }
    }
}

/**
 * Tab row with only the selected tab's content below it. The index starts at 0 and is kept
 * locally, not keyed on tabs. Switching tabs removes the previous tab's content from composition,
 * so its remembered state is lost.
 */
@Composable
fun PagerTabs(tabs: List<TabItem>, modifier: Modifier) {
    val selectedIndex = remember { mutableIntStateOf(0) }
    val colors = LocalAppColors.current
    Column(modifier = modifier) {
        TabRow(
            selectedTabIndex = selectedIndex.intValue,
            containerColor = colors.background,
            indicator = { tabPositions ->
                TabRowDefaults.SecondaryIndicator(
                    modifier = Modifier.tabIndicatorOffset(tabPositions[selectedIndex.intValue]),
                    color = colors.primary
                )
            }
        ) {
            tabs.forEachIndexed { index, tab ->
                Tab(
                    selected = selectedIndex.intValue == index,
                    onClick = { selectedIndex.intValue = index },
                    text = { Text(tab.title) }
                )
            }
        }
        // Reads tabs[selectedIndex] directly, so tabs must be non-empty.
        tabs[selectedIndex.intValue].content()
    }
}

/**
 * Pill-shaped text button centered in its column. clip and background come before clickable, so
 * the ripple fills the pill, and the inner padding inside the click area enlarges the touch
 * target.
 */
@Composable
fun ColumnScope.TextLinkButton(text: String, onClick: () -> Unit) {
    Text(
        text = text,
        modifier = Modifier
            .padding(top = 4.dp)
            .clip(RoundedCornerShape(percent = 100))
            .background(LocalAppColors.current.chipBackground, RoundedCornerShape(percent = 100))
            .clickable { onClick() }
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .align(Alignment.CenterHorizontally),
        style = LocalAppTypography.current.label.small
    )
}

/**
 * Card wrapper. The 4dp/2dp outer padding comes before cardStyle, so spacing between cards lies
 * outside the card. Clicks are active only when onClick is non-null. enabled decides only whether
 * the inner cardPadding is added, and it does not turn clicks off.
 */
@Composable
fun SelectableCard(
    modifier: Modifier = Modifier,
    selected: Boolean = true,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    val dimens = LocalAppDimens.current
    val clickModifier = if (onClick != null) Modifier.clickable { onClick() } else Modifier
    Column(
        modifier = modifier
            .then(Modifier.padding(horizontal = 4.dp, vertical = 2.dp))
            .cardStyle()
            .then(clickModifier)
            .then(if (enabled) Modifier.padding(dimens.cardPadding) else Modifier)
    ) {
        content()
    }
}

/**
 * Flat rectangular block with an optional click. The padding comes after clickable, so the whole
 * colored area including the padding is tappable, and children are centered horizontally.
 */
@Composable
fun ColoredCard(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    color: Color = Color.Transparent,
    onClick: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = modifier
            .background(color, RectangleShape)
            .then(if (onClick != null) Modifier.clickable { onClick() } else Modifier)
            .padding(LocalAppDimens.current.cardPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        content()
    }
}

/**
 * Stateless one-line search field. Every keystroke goes to onSearch, and the caller feeds it back
 * as searchQuery. focusRequester comes from TopAppBar, which moves focus here when search opens.
 */
@Composable
fun SearchBar(
    modifier: Modifier = Modifier,
    hint: String,
    searchQuery: String,
    focusRequester: FocusRequester,
    onSearch: (String) -> Unit,
    onCloseSearch: () -> Unit
) {
    val colors = LocalAppColors.current
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
            // Only the gray hint shows while the query is empty, so the gray text color there
            // applies just to the cursor position.
            val textColor = if (searchQuery.isEmpty()) Color.Gray else colors.iconTint
            BasicTextField(
                value = searchQuery,
                onValueChange = onSearch,
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                textStyle = LocalTextStyle.current.copy(color = textColor),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                cursorBrush = SolidColor(colors.primary),
                decorationBox = { innerTextField ->
                    if (searchQuery.isEmpty()) {
                        Text(hint, color = Color.Gray)
                    }
                    innerTextField()
                }
            )
        }
        // The close icon only reports back. Leaving search mode and clearing the text are left to
        // onCloseSearch.
        VectorIconButton(icon = Icons.Filled.Close, onClick = { onCloseSearch() })
    }
}

/**
 * iconIndex 1 to 16 selects the drawable with that number. Any other value, such as 0 or 17, falls
 * back to the one for 1, so the image never fails to resolve.
 */
@Composable
fun BatchIcon(modifier: Modifier, iconIndex: Int) {
    val iconRes = when (iconIndex) {
        1 -> R.drawable.a1
        2 -> R.drawable.a2
        3 -> R.drawable.a3
        4 -> R.drawable.a4
        5 -> R.drawable.a5
        6 -> R.drawable.a6
        7 -> R.drawable.a7
        8 -> R.drawable.a8
        9 -> R.drawable.a9
        10 -> R.drawable.a10
        11 -> R.drawable.a11
        12 -> R.drawable.a12
        13 -> R.drawable.a13
        14 -> R.drawable.a14
        15 -> R.drawable.a15
        16 -> R.drawable.a16
        else -> R.drawable.a1
    }
    Image(
        painter = painterResource(iconRes),
        contentDescription = "Batch Icon",
        modifier = modifier.clip(CircleShape)
    )
}

/**
 * Circular progress ring around a forward arrow, with progress read as a percentage.
 */
@Composable
fun IconWithTint(progress: Int, modifier: Modifier) {
    val colors = LocalAppColors.current
    val primary = colors.primary
    val secondary = colors.secondary
    Box(modifier = modifier.aspectRatio(1f), contentAlignment = Alignment.Center) {
        // Progress ring drawn around the forward arrow
        Canvas(modifier = Modifier.fillMaxSize()) {
            val stroke = Stroke(width = 4.dp.toPx())
            // The secondary-colored full circle is the track that the primary arc is drawn over.
            drawArc(color = secondary, startAngle = 0f, sweepAngle = 360f, useCenter = false, style = stroke)
            // The arc starts at -90 degrees, which is twelve o'clock, and runs clockwise. For
            // example, progress 25 gives 360 * 25 / 100 = 90 degrees, ending at three o'clock.
            drawArc(
                color = primary,
                startAngle = -90f,
                sweepAngle = 360f * progress / 100f,
                useCenter = false,
                style = stroke
            )
        }
        // ic_back rotated 180 degrees points forward. The 4dp padding keeps the filled primary
        // circle inside the 4dp ring.
        Icon(
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .padding(4.dp)
                .background(colors.primary, CircleShape)
                .rotate(180f),
            tint = colors.onPrimary
        )
    }
}

/**
 * Dialog header row. weight(1f) on the title pushes the close icon to the far end. The title takes
 * color and the close icon always uses the error color.
 */
@Composable
fun DialogTitleBar(
    contentPadding: PaddingValues,
    title: String,
    color: Color = LocalAppColors.current.primary,
    onCloseClick: () -> Unit
) {
    val colors = LocalAppColors.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .dialogItemStyle()
            .padding(contentPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = color,
            style = LocalAppTypography.current.heading.large
        )
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = null,
            modifier = Modifier
                .size(LocalAppDimens.current.iconSize)
                .clickable { onCloseClick() },
            tint = colors.error
        )
    }
}

/**
 * Titled dialog with a row of chip buttons. style picks the accent used for the title and the
 * buttons: primary for Regular, error for Error. The frame has zero padding, so the title bar and
 * button row each add their own 16dp and content spans the full width unpadded.
 */
@Composable
fun RadioSelectDialog(
    style: DialogStyle = DialogStyle.Regular,
    title: String,
    buttons: List<DialogButton>,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    val color = when (style) {
        DialogStyle.Regular -> LocalAppColors.current.primary
        DialogStyle.Error -> LocalAppColors.current.error
    }
    AlertDialogFrame(
        contentPadding = PaddingValues(0.dp),
        onDismissRequest = { onDismiss() }
    ) {
        DialogTitleBar(PaddingValues(16.dp), title, color, onDismiss)
        content()
        // weight(1f) on every button splits the row equally. Two buttons each get half of the
        // width left after the 8dp gap.
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            buttons.forEach { button ->
                when (button.type) {
                    // Only Primary buttons honor enabled, through SelectableChip's selected flag.
                    // Secondary chips stay clickable.
                    DialogButtonType.Primary -> SelectableChip(
                        modifier = Modifier.weight(1f),
                        text = button.text,
                        color = color,
                        selected = button.enabled,
                        onClick = button.onClick
                    )
                    DialogButtonType.Secondary -> ActionChip(
                        modifier = Modifier.weight(1f),
                        text = button.text,
                        color = color,
                        onClick = button.onClick
                    )
                }
            }
        }
    }
}

@Composable
fun CheckboxRow(
    modifier: Modifier,
    checked: Boolean,
    mainContent: @Composable () -> Unit,
    dependentContent: @Composable () -> Unit
) {
    // The second slot is measured after the first one, optionally matching its width
    SubcomposeLayout(Modifier) { constraints ->
        val mainPlaceables = subcompose(0, mainContent).map { it.measure(constraints) }
        // The widest child of the first slot sets the width of the whole layout, or 0 when the
        // slot emits nothing.
        val mainWidth = mainPlaceables.maxOfOrNull { it.width } ?: 0
        val mainHeight = mainPlaceables.maxOfOrNull { it.height } ?: 0
        // When checked, the second slot is forced to exactly the first slot's width. Otherwise it
        // gets the incoming constraints unchanged.
        val dependentConstraints = if (checked) {
            constraints.copy(minWidth = mainWidth, maxWidth = mainWidth)
        } else {
            constraints
        }
        // Slot ids 0 and 1 must stay distinct, since subcompose reuses a composition per id.
        val dependentPlaceables = subcompose(1, dependentContent).map { it.measure(dependentConstraints) }
        val dependentHeight = dependentPlaceables.maxOfOrNull { it.height } ?: 0
        // Stacks the slots vertically. For example, a first slot of 200x48 and a second 30 high
        // give a 200x78 layout with the second placed at y = 48.
        layout(mainWidth, mainHeight + dependentHeight) {
            mainPlaceables.forEach { it.placeRelative(0, 0) }
            dependentPlaceables.forEach { it.placeRelative(0, mainHeight) }
        }
    }
}

/**
 * Runs onResume on every ON_RESUME of the current lifecycle owner. Adding an observer replays
 * events up to the current state, so an already resumed owner calls it once right away. The lambda
 * captured when the effect starts stays in use until lifecycleOwner changes.
 */
@Composable
fun OnResumeEffect(onResume: () -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current

    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                onResume()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // The observer is removed when this leaves composition or the owner changes, so the
        // lifecycle does not keep a reference to a removed screen.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}

/**
 * Modal progress notice with a looping animation 100dp high. Through HeaderWithBack it cannot be
 * dismissed by the user, so the caller closes it by removing it from composition.
 */
@Composable
fun DocGenerationBanner() {
    HeaderWithBack(
        title = "Generating Doc",
        iconRes = R.raw.generating_docs,
        modifier = Modifier.height(100.dp)
    )
}

/**
 * A 6dp gray dot.
 */
@Composable
fun LoadingIndicator() {
    Box(
        modifier = Modifier
            .size(6.dp)
            .background(LocalAppColors.current.gray, CircleShape)
    )
}

/**
 * Illustration 156dp high, scaled to that height, with text 36dp below, all centered in whatever
 * area modifier gives.
 */
@Composable
fun EmptyState(modifier: Modifier, text: String, iconRes: Int = R.drawable.ic_empty_state_list) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {

            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.height(156.dp),
                contentScale = ContentScale.FillHeight
            )

            Text(
                text = text,
                modifier = Modifier.padding(top = 36.dp),
                style = LocalAppTypography.current.label.large
            )
        }
    }
}

/**
 * 64dp floating action button in primary colors. With a null icon it is an empty but still
 * clickable button.
 */
@Composable
fun AvatarButton(modifier: Modifier = Modifier, icon: ImageVector? = null, onClick: () -> Unit) {
    val colors = LocalAppColors.current
    FloatingActionButton(
        onClick = { onClick() },
        modifier = modifier.size(64.dp),
        shape = FloatingActionButtonDefaults.shape,
        containerColor = colors.primary,
        contentColor = colors.onPrimary
    ) {
        if (icon != null) {
            Icon(
                imageVector = icon,
                contentDescription = null
            )
        }
    }
}


/**
 * One choice of a gender toggle. When gender equals selectedGender, the border, icon tint and text
 * are primary on a 10% primary wash. Otherwise they are gray on transparent. Gender.Male picks the
 * male drawable and any other value the female one, and the label is gender.name as it stands.
 */
@Composable
fun GenderOption(
    modifier: Modifier = Modifier,
    gender: Gender,
    selectedGender: Gender,
    onGenderSelected: (Gender) -> Unit
) {
    val colors = LocalAppColors.current
    val contentColor = if (gender == selectedGender) colors.primary else colors.gray
    val background = if (gender == selectedGender) colors.primary.copy(alpha = 0.1f) else Color.Transparent
    val shape = RoundedCornerShape(8.dp)
    // border, background and clip come before clickable, so the ripple stays inside the rounded
    // outline, and sizeIn keeps at least a 44dp touch height.
    Row(
        modifier = modifier
            .border(1.dp, contentColor, shape)
            .background(background, shape)
            .clip(shape)
            .clickable { onGenderSelected(gender) }
            .sizeIn(minHeight = 44.dp)
            .padding(horizontal = 12.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(
                id = if (gender == Gender.Male) R.drawable.ic_male else R.drawable.ic_female
            ),
            contentDescription = null,
            colorFilter = ColorFilter.tint(contentColor)
        )

        Text(
            text = gender.name,
            modifier = Modifier.padding(start = 4.dp),
            color = contentColor,
            style = LocalAppTypography.current.label.medium
        )
    }

}

/**
 * Male and Female options side by side with an 8dp gap. The selection lives with the caller, and a
 * tap only reports the gender.
 */
@Composable
fun GenderPicker(modifier: Modifier, selectedGender: Gender, onGenderSelected: (Gender) -> Unit) {
    Row(modifier = modifier, verticalAlignment = Alignment.Top) {
        GenderOption(
            gender = Gender.Male,
            selectedGender = selectedGender,
            onGenderSelected = onGenderSelected,
        )

        GenderOption(
            modifier = Modifier.padding(start = 8.dp),
            gender = Gender.Female,
            selectedGender = selectedGender,
            onGenderSelected = onGenderSelected,
        )
    }
}

@Composable
fun SectionWithContent(modifier: Modifier, columns: Int, spacing: Int = 8, content: @Composable () -> Unit) {
    // Lays the children out as a grid with the given number of columns
    val measurePolicy = remember(columns) {
        // Every child gets the same fixed width, and the children are laid out row by row in the
        // order they were emitted.
        MeasurePolicy { measurables, constraints ->
            val columnCount = columns.coerceAtLeast(1)
            val spacingPx = 8.dp.roundToPx()
            // Column width is the max width minus the gaps, divided evenly. At 16px per 8dp, a
            // 360px width with 3 columns gives (360 - 32) / 3 = 109px, placed at x = 0, 125 and
            // 250. The max width must be bounded, for example not inside a horizontal scroll.
            val itemWidth = ((constraints.maxWidth - spacingPx * (columnCount - 1)) / columnCount).coerceAtLeast(0)
            val rows = measurables
                .map { it.measure(Constraints.fixedWidth(itemWidth)) }
                .chunked(columnCount)
            // Each row is as tall as its tallest child, and gaps go only between rows, so empty
            // content measures 0 high. chunked never yields an empty row, which keeps maxOf safe.
            val height = rows.sumOf { row -> row.maxOf { it.height } } +
                spacingPx * (rows.size - 1).coerceAtLeast(0)
            layout(constraints.maxWidth, height) {
                var y = 0
                rows.forEach { row ->
                    row.forEachIndexed { index, placeable ->
                        placeable.placeRelative(index * (itemWidth + spacingPx), y)
                    }
                    // Advancing by the row height plus the gap even after the last row does not
                    // matter, because the total height was already computed above.
                    y += row.maxOf { it.height } + spacingPx
                }
            }
        }
    }
    // The policy is remembered per columns value, so it is rebuilt only when the column count
    // changes.
    Layout(content = content, modifier = modifier, measurePolicy = measurePolicy)
}

/**
 * Dialog offering camera or gallery as an image source. Both routes suspend in imageCropper.crop
 * while the user crops. While a crop is pending, the cropper exposes cropState, which the block at
 * the end renders. Only a successful crop reaches onImageSubmit, and a cancelled or failed crop
 * ends silently. The source dialog stays open throughout.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ImagePickerDialog(
    onDismiss: () -> Unit,
    onImageSubmit: (ImageBitmap) -> Unit
) {
    val context = LocalContext.current
    // Holds the URI the camera writes to. The camera result callback reads it, so it must be set
    // before the camera launches.
    val imageUri = remember { mutableStateOf<Uri?>(null) }
    val imageCropper = rememberImageCropper()
    val scope = rememberCoroutineScope()
    val cropState = imageCropper.cropState
    val cameraPermission = rememberPermissionState("android.permission.CAMERA")
    val storagePermission = rememberPermissionState("android.permission.WRITE_EXTERNAL_STORAGE")

    val galleryLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            // rememberCoroutineScope is cancelled when this composable leaves composition, so
            // removing the picker during cropping drops the result.
            scope.launch {
                val result = imageCropper.crop(uri, context)
                if (result is CropResult.Success) {
                    onImageSubmit(result.bitmap)
                }
            }
        }
    }
    // TakePicture reports only success. The photo itself is in the file at the URI given at
    // launch, which is why imageUri is read here.
    val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        val uri = imageUri.value
        if (success && uri != null) {
            scope.launch {
                val result = imageCropper.crop(uri, context)
                if (result is CropResult.Success) {
                    onImageSubmit(result.bitmap)
                }
            }
        }
    }

    Dialog(onDismissRequest = { onDismiss() }) {
        Column(
            modifier = Modifier
                .background(LocalAppColors.current.background, RoundedCornerShape(16.dp))
                .padding(16.dp)
        ) {
            ActionChip(
                modifier = Modifier.fillMaxWidth(),
                text = "Camera",
                // The photo goes to a new file of the app's file provider, then the camera starts.
                onClick = remember(cameraPermission, cameraLauncher) { ActionLambda(cameraPermission, context, cameraLauncher, imageUri) }
            )
            ActionChip(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                text = "Gallery",
                onClick = {
                    // From Android 13 the write-storage permission is never granted, and the
                    // picker needs none there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || storagePermission.status.isGranted) {
                        galleryLauncher.launch("image/*")
                    } else {
                        // Only asks for the permission. After it is granted, the user taps Gallery
                        // again to open the picker.
                        storagePermission.launchPermissionRequest()
                    }
                }
            )
        }
    }

    // Drawn outside the picker Dialog, so the cropper shows as its own dialog, inset 56dp from the
    // top and bottom.
    if (cropState != null) {
        ImageCropperDialog(
            state = cropState,
            dialogPadding = PaddingValues(start = 8.dp, top = 56.dp, end = 8.dp, bottom = 56.dp)
        )
    }
}

/**
 * The icon shows the view a tap would switch to: the chart icon while the list is showing, and the
 * list icon otherwise.
 */
@Composable
fun ViewToggle(
    showList: Boolean,
    listIcon: Int = R.drawable.ic_list,
    chartIcon: Int = R.drawable.ic_chart,
    toggleView: () -> Unit,
) {
    IconButton(
        iconRes = if (showList) chartIcon else listIcon,
        onClick = { toggleView() }
    )
}

/**
 * Non-dismissable modal: the empty onDismissRequest ignores back presses and outside taps.
 * modifier sizes only the animation, not the panel.
 */
@Composable
fun HeaderWithBack(title: String, iconRes: Int, modifier: Modifier = Modifier, onBack: () -> Unit = {}) {
    Dialog(onDismissRequest = {}) {
        Column(
            modifier = Modifier
                .background(LocalAppColors.current.background, RoundedCornerShape(16.dp))
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LottieAnimation(modifier = modifier, iconRes = iconRes)
            Text(title)
        }
    }
}

/**
 * rememberLottieComposition loads the raw resource asynchronously. composition is null until it is
 * ready, and in that time the animation draws nothing. Playback loops forever.
 */
@Composable
fun LottieAnimation(modifier: Modifier, iconRes: Int, iterations: Int = LottieConstants.IterateForever) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(iconRes))
    com.airbnb.lottie.compose.LottieAnimation(
        composition = composition,
        modifier = modifier,
        iterations = LottieConstants.IterateForever
    )
}

/**
 * Dialog that lists menu options under a title bar with the default primary color. The same
 * onDismiss goes to every item, so picking one closes the dialog.
 */
@Composable
fun OptionsMenuDialog(menuTitle: String, onDismiss: () -> Unit, list: List<MenuDialogOption>) {
    AlertDialogFrame(
        contentPadding = PaddingValues(0.dp),
        onDismissRequest = onDismiss
    ) {
        DialogTitleBar(PaddingValues(16.dp), menuTitle, onCloseClick = onDismiss)
        list.forEach { MenuItem(it, onDismiss) }
    }
}

/**
 * Month switcher row. The back arrow steps backward, and the same drawable rotated 180 degrees
 * steps forward. The label is month passed through formatMonth.
 */
@Composable
fun MonthHeader(modifier: Modifier, month: String, backwardClick: () -> Unit, forwardClick: () -> Unit) {
    val colors = LocalAppColors.current
    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = null,
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
                .clickable { backwardClick() }
                .padding(vertical = 4.dp)
                .padding(end = 4.dp),
            colorFilter = ColorFilter.tint(colors.primary)
        )

        Text(
            text = formatMonth(month),
            modifier = Modifier.padding(horizontal = 8.dp),
            style = LocalAppTypography.current.label.medium
        )

        Image(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = null,
            modifier = Modifier
                .size(32.dp)
                .rotate(180f)
                .clip(CircleShape)
                .clickable { forwardClick() }
                .padding(vertical = 4.dp)
                .padding(start = 4.dp),
            colorFilter = ColorFilter.tint(colors.primary)
        )
    }
}

/**
 * Circular avatar. Coil loads the image only when path is non-null and names an existing file.
 * Otherwise the placeholder drawable is shown at a 1:1 ratio. Coil also shows the placeholder
 * while loading and on failure.
 */
@Composable
fun ProfileImage(modifier: Modifier, path: String?, iconRes: Int = R.drawable.ic_profile) {
    val placeholderRes = R.drawable.ic_profile

    if (path != null && File(path).exists()) {

        // A path shaped like a file URL is handed to Coil as a File, and any other path as the raw
        // string. The image fades in over 100ms.
        val request = ImageRequest.Builder(LocalContext.current)
            .data(if (URLUtil.isFileUrl(path)) File(path) else path)
            .crossfade(100)
            .build()
        AsyncImage(
            model = request,
            contentDescription = null,
            modifier = modifier.clip(CircleShape),
            placeholder = painterResource(placeholderRes),
            error = painterResource(placeholderRes)
        )

    } else {

        Image(
            painter = painterResource(placeholderRes),
            contentDescription = null,
            modifier = modifier.clip(CircleShape).aspectRatio(1f)
        )
    }

}

/**
 * Bordered bar filled to progress percent. A progress of 40 fills 40% of the width. The fill and
 * the number both animate from their previous values over 500ms.
 */
@Composable
fun ProgressRow(modifier: Modifier, progress: Int) {
    val animatedProgress by animateFloatAsState(progress.toFloat(), tween(500), label = "Progress")
    val animatedCount by animateIntAsState(progress, tween(500), label = "ProgressCount")
    val colors = LocalAppColors.current
    Box(
        modifier = modifier.border(1.dp, colors.primary, RoundedCornerShape(6.dp)),
        contentAlignment = Alignment.CenterStart
    ) {
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(animatedProgress / 100f)
                .background(colors.primary, RoundedCornerShape(6.dp))
        )
        Text(
            text = "$animatedCount%",
            modifier = Modifier.padding(horizontal = 4.dp),
            color = if (progress > 10) colors.onPrimary else colors.textPrimary,
            style = LocalAppTypography.current.body.small
        )
    }
}

/**
 * Full-screen scaffold on a vertical background gradient. first sits at the top. third fills the
 * height left below it. second is drawn after third, so it floats above it at the bottom end,
 * inset by screenPadding.
 */
@Composable
fun ThreeSlotColumn(
    first: @Composable () -> Unit = {},
    second: @Composable () -> Unit = {},
    third: @Composable () -> Unit
) {
    val colors = LocalAppColors.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(colors.background, colors.backgroundSecondary))),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        first()
        Box(modifier = Modifier.fillMaxSize()) {
            third()
            Row(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(LocalAppDimens.current.screenPadding),
                verticalAlignment = Alignment.Top
            ) {
                second()
            }
        }
    }
}
