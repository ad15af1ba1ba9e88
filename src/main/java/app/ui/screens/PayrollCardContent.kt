/*
 * Picks one of two layouts from kind and builds it inside a single invoke that takes scope,
 * composer and a changed-bits integer. Each constructor writes its arguments into the same six
 * shared fields, and invoke casts them back to the types for its branch. The dropdown branch uses
 * one expandedState object for three things: the field's click toggle, the menu's dismiss action
 * and the option list. The card branch nests rows and columns for a header, an optional hourly
 * row, an adjustments row and a status row. Every callback object is created only when the value
 * read back from the composer equals c0.l.a or when one of its inputs reports a change, and is
 * then passed to composer.k0.
 */
package app.ui.screens

import Z.d2_2
import Z.k1_2
import app.R
import app.entity.SalaryType
import app.entity.StaffAttendanceStatus
import app.model.StaffAttendanceDetail
import app.theme.AppColors
import app.theme.AppTheme
import app.theme.TypographyScale
import app.ui.components.AttendanceComponents
import app.util.AmountFormat

/**
 * Composable content shared by two screens:
 * kind 0 renders the text field and menu of an exposed dropdown box,
 * kind 1 renders the payroll card of one staff member.
 */
class PayrollCardContent : (Any?, Any?, Any?) -> Any? {
    /**
     * Set only to 0 or 1 by the two constructors; invoke treats 0 as the dropdown and any other
     * value as the payroll card.
     */
    private val kind: Int
    /**
     * Holds a nullable error String for kind 0 and a StaffAttendanceDetail for kind 1; each branch
     * casts it without checking, so the fields must come from the matching constructor or the cast
     * throws.
     */
    private val errorOrItem: Any?
    private val onSelectOrHoursChange: Function1<*, *>
    /**
     * Holds the displayed text for kind 0 and the rate callback for kind 1.
     */
    private val valueOrRateChange: Any?
    private val labelOrDeductionChange: Any?
    private val leadingIconOrBonusChange: Function<*>?
    private val stateOrStatusChange: Any?
    private val optionsOrColors: Any?

    constructor(
        item: StaffAttendanceDetail,
        onHoursChange: Function1<*, *>,
        onRateChange: Function1<*, *>,
        onDeductionChange: Function1<*, *>,
        onBonusChange: Function1<*, *>,
        onStatusChange: Function1<*, *>,
        colors: AppColors,
    ) {
        // The card constructor puts each callback in the field whose name ends with it, and puts
        // the colors last, where kind 0 keeps its options list.
        kind = 1
        errorOrItem = item
        onSelectOrHoursChange = onHoursChange
        valueOrRateChange = onRateChange
        labelOrDeductionChange = onDeductionChange
        leadingIconOrBonusChange = onBonusChange
        stateOrStatusChange = onStatusChange
        optionsOrColors = colors
    }

    /**
     * The dropdown constructor stores expanded as the only state; the field's click, the menu's
     * dismiss and the option list all read or change this one object.
     */
    constructor(
        errorText: String?,
        value: String?,
        leadingIcon: Function2<*, *, *>?,
        expanded: c0.b0_2,
        label: String?,
        options: List<*>,
        onSelect: Function1<*, *>,
    ) {
        kind = 0
        errorOrItem = errorText
        valueOrRateChange = value
        leadingIconOrBonusChange = leadingIcon
        stateOrStatusChange = expanded
        labelOrDeductionChange = label
        optionsOrColors = options
        onSelectOrHoursChange = onSelect
    }

    /**
     * Every shared field is stored as Any? or a star-projected function, so each branch's casts
     * back to concrete types are unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Both branches return Unit whether or not their body ran.
        when (kind) {
            0 -> {
                val scope = p1 as Z.S_2
                val composer = p2 as c0.p_2
                val changed = p3 as Int
                // When bits 6 of changed are clear, dirty gets 4 or 2 from a check on scope:
                // composer.h is used when bit 8 is clear, otherwise composer.j. For example,
                // changed 0 becomes 4 or 2, while changed 2 already has a bit of 6 set and stays
                // 2.
                val dirty = if ((changed and 6) == 0) changed or (if (if ((changed and 8) == 0) composer.h(scope) else composer.j(scope)) 4 else 2) else changed
                // The second argument is false only when dirty masked with 0x13 equals 18. For
                // example, dirty 18 gives false and dirty 4 gives true; when composer.Q returns
                // false, composer.T() runs instead of the body.
                if (composer.Q(dirty and 1, (dirty and 0x13) != 18)) {
                    val modifier = o0.p_2.a
                    val focused = androidx.compose.ui.focus.a_2.a(androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), scope.a)
                    val anchorKey = N0.r0_2(scope.g, scope.h, scope.b)
                    val anchored = focused.f(
                        U0.k_2.a(
                            G0.D_2.a(modifier, anchorKey, Z.V_2(anchorKey, null)),
                            false,
                            Q.e0_2(scope.b, scope.c, scope.d, scope.e, anchorKey, scope.f),
                        ),
                    )
                    // The toggle action is created only when the value read back equals
                    // emptyValue. It is then stored through composer.k0, so later passes reuse the
                    // same instance bound to expandedState.
                    var toggle = composer.N()
                    val emptyValue = c0.l.a
                    val expandedState = stateOrStatusChange as c0.b0_2
                    if (toggle == emptyValue) {
                        toggle = ExpandedStateActions(expandedState, 6)
                        composer.k0(toggle)
                    }
                    // Clicking anywhere on the anchored field runs toggle; this is how the menu
                    // opens or closes, not by typing.
                    val clickable = androidx.compose.foundation.a_2.e(anchored, false, null, toggle as () -> Unit, 7)
                    val errorText = errorOrItem as String?
                    val isError = errorText != null && errorText.length > 0
                    val textStyle = (composer.l(AppTheme.LocalTypography) as TypographyScale).primary.medium
                    // The same 8f radius shapes both the text field and the menu background below,
                    // so their corners match.
                    val cornerRadius = 8f
                    val shape = P.f_2.b(cornerRadius)
                    // The value-change callback is the remembered IgnoredInput instance and has no
                    // link to onSelectOrHoursChange; the shown value changes only when a new
                    // valueOrRateChange arrives through the constructor.
                    var onValueChange = composer.N()
                    if (onValueChange == emptyValue) {
                        onValueChange = IgnoredInput(0)
                        composer.k0(onValueChange)
                    }
                    // The label comes from labelOrDeductionChange and the supporting text from
                    // errorText, each wrapped in a TextSlot with its own kind number.
                    val label = k0.d_2.e(-1080885198, TextSlot(labelOrDeductionChange as String?, 4), composer)
                    val trailingIcon = ScreenComponents.dropdownTrailingIcon
                    val supportingText = k0.d_2.e(-897836289, TextSlot(errorText, 5), composer)
                    // Passes the value, the change callback, the clickable modifier, the text
                    // style, the label, the optional leading icon, the shared trailing icon, the
                    // supporting text, isError and the 8f shape, followed by fixed flag integers.
                    k1_2.a(
                        valueOrRateChange as String?, onValueChange as (String) -> Unit, clickable, false, true, textStyle, label, null,
                        leadingIconOrBonusChange as Function2<*, *, *>?, trailingIcon, null, null, supportingText,
                        isError, null, null, null, true, 0, 0, null, shape, null, composer, 806903856, 12583296, 0, 6147208,
                    )
                    val menuModifier = androidx.compose.foundation.a_2.b(
                        modifier,
                        (composer.l(AppTheme.LocalColors) as AppColors).menuBackground,
                        P.f_2.b(cornerRadius),
                    )
                    // Reads expandedState.value as a Boolean; any other value type makes this cast
                    // throw.
                    val isExpanded = expandedState.value as Boolean
                    // The dismiss action is a second ExpandedStateActions on the same
                    // expandedState, with kind 7 instead of the toggle's 6, and is remembered the
                    // same way.
                    var dismiss = composer.N()
                    if (dismiss == emptyValue) {
                        dismiss = ExpandedStateActions(expandedState, 7)
                        composer.k0(dismiss)
                    }
                    // The last argument keeps 6 and adds dirty shifted left by 3 and masked with
                    // 0x70. For example, dirty 4 gives 6 or 32 = 38, and dirty 2 gives 6 or 16 =
                    // 22.
                    scope.a(
                        isExpanded, dismiss as () -> Unit, menuModifier, null, false, null, 0L, 0.0f, 0.0f, null,
                        k0.d_2.e(-445899818, DropdownOptions(optionsOrColors as List<*>, onSelectOrHoursChange, expandedState), composer),
                        composer, 48, 6 or ((dirty shl 3) and 0x70),
                    )
                } else {
                    // Runs when composer.Q returned false; nothing is built in this pass.
                    composer.T()
                }
                return Unit
            }

            else -> {
                val scope = p1 as H.v_2
                val composer = p2 as c0.p_2
                val changed = p3 as Int
                // Skips the card when changed masked with 0x11 equals 16. For example, changed 16
                // skips to composer.T(), while changed 17 masks to 17 and builds the card.
                if (composer.Q(changed and 1, (changed and 0x11) != 16)) {
                    val rowAlignment = o0.c_2.k
                    val modifier = o0.p_2.a
                    val fullWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    // The 8f spacing is used for the header padding, the details column's leading
                    // offset and the amounts row's top offset.
                    val spacing = 8f
                    val headerModifier = androidx.compose.foundation.layout.a_2.h(fullWidth, spacing)
                    val rowArrangement = H.j_2.a
                    val headerPolicy = H.g0_2.a(rowArrangement, rowAlignment, composer, 48)
                    val headerKey = composer.P
                    val headerLocals = composer.n()
                    val headerMaterialized = o0.a_2.d(composer, headerModifier)
                    val nodeConstructor = M0.j_2.b
                    // The same sequence repeats for each of the six layout nodes: header, details,
                    // amounts, hourly, adjustments and status. That sequence is composer.d0(),
                    // then composer.m or composer.n0 depending on composer.O, then c0.w_2.q for
                    // the policy, locals and modifier. The nodeConstructor and setter values
                    // captured here are reused each time.
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeConstructor)
                    } else {
                        composer.n0()
                    }
                    val setMeasurePolicy = M0.j_2.g
                    c0.w_2.q(setMeasurePolicy, composer, headerPolicy)
                    val setLocals = M0.j_2.f
                    c0.w_2.q(setLocals, composer, headerLocals)
                    val setKeyHash = M0.j_2.j
                    // The key hash is written through t1.a_2.o only when composer.O is true or the
                    // value read back differs from headerKey.
                    if (composer.O || composer.N() != headerKey) {
                        t1.a_2.o(headerKey, composer, headerKey, setKeyHash)
                    }
                    val setModifier = M0.j_2.d
                    c0.w_2.q(setModifier, composer, headerMaterialized)
                    // The card branch reads all its data from this one item; the fields edited
                    // below are shown from item, and edits leave only through the callbacks.
                    val item = errorOrItem as StaffAttendanceDetail
                    val photo = item.photo
                    // The photo is drawn at 48f, beside the details column that holds the name and
                    // the amount chips.
                    ScreenComponents.StaffPhoto(androidx.compose.foundation.layout.c_2.j(modifier, 48f), photo, 0, composer, 6)
                    val detailsModifier = androidx.compose.foundation.layout.a_2.l(modifier, spacing, 0.0f, 0.0f, 0.0f, 14)
                    val detailsPolicy = H.s_2.a(H.j_2.c, o0.c_2.m, composer, 0)
                    val detailsKey = composer.P
                    val detailsLocals = composer.n()
                    val detailsMaterialized = o0.a_2.d(composer, detailsModifier)
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeConstructor)
                    } else {
                        composer.n0()
                    }
                    c0.w_2.q(setMeasurePolicy, composer, detailsPolicy)
                    c0.w_2.q(setLocals, composer, detailsLocals)
                    if (composer.O || composer.N() != detailsKey) {
                        t1.a_2.o(detailsKey, composer, detailsKey, setKeyHash)
                    }
                    c0.w_2.q(setModifier, composer, detailsMaterialized)
                    val typographyLocal = AppTheme.LocalTypography
                    val nameStyle = (composer.l(typographyLocal) as TypographyScale).primary.large
                    d2_2.b(
                        item.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, nameStyle, composer,
                        0, 0, 65534,
                    )
                    val amountsModifier = androidx.compose.foundation.layout.a_2.l(modifier, 0.0f, spacing, 0.0f, 0.0f, 13)
                    val amountsPolicy = H.g0_2.a(rowArrangement, rowAlignment, composer, 48)
                    val amountsKey = composer.P
                    val amountsLocals = composer.n()
                    val amountsMaterialized = o0.a_2.d(composer, amountsModifier)
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeConstructor)
                    } else {
                        composer.n0()
                    }
                    c0.w_2.q(setMeasurePolicy, composer, amountsPolicy)
                    c0.w_2.q(setLocals, composer, amountsLocals)
                    if (composer.O || composer.N() != amountsKey) {
                        t1.a_2.o(amountsKey, composer, amountsKey, setKeyHash)
                    }
                    c0.w_2.q(setModifier, composer, amountsMaterialized)
                    val salary = item.salary
                    // The formatted amount carries a "/-" suffix that is dropped before the salary type is appended
                    val salaryText = if (salary != null) AmountFormat.format(salary)?.replace("/-", "") else null
                    val salaryType = item.salaryType
                    val rateText = t1.a_2.j(salaryText, "/", salaryType?.name)
                    val rateStyle = (composer.l(typographyLocal) as TypographyScale).secondary.small
                    val colorsLocal = AppTheme.LocalColors
                    val chipBackground = (composer.l(colorsLocal) as AppColors).chipBackground
                    // Both chips share the 20f radius, the chipBackground color and the 6f by 3f
                    // inner padding, so the rate chip and the total chip look alike.
                    val chipRadius = 20f
                    val rateBackground = androidx.compose.foundation.a_2.b(modifier, chipBackground, P.f_2.b(chipRadius))
                    val chipVertical = 3f
                    val chipHorizontal = 6f
                    d2_2.b(
                        rateText, androidx.compose.foundation.layout.a_2.i(rateBackground, chipHorizontal, chipVertical), 0L, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, rateStyle, composer, 0, 0, 65532,
                    )
                    // The total is item.totalAmount parsed and formatted again. Nothing here
                    // recomputes it from the hours, rate, deduction or bonus fields below.
                    val totalText = AmountFormat.format(AmountFormat.parse(item.totalAmount))
                    val totalStyle = (composer.l(typographyLocal) as TypographyScale).secondary.small
                    // The 4f gap separates the total chip from the rate chip and pads the hourly,
                    // adjustments and status rows and their fields.
                    val gap = 4f
                    d2_2.b(
                        totalText,
                        androidx.compose.foundation.layout.a_2.i(
                            androidx.compose.foundation.a_2.b(
                                androidx.compose.foundation.layout.a_2.l(modifier, gap, 0.0f, 0.0f, 0.0f, 14),
                                (composer.l(colorsLocal) as AppColors).chipBackground,
                                P.f_2.b(chipRadius),
                            ),
                            chipHorizontal,
                            chipVertical,
                        ),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, totalStyle, composer, 0, 0, 65532,
                    )
                    // Runs after the name and both chips are built and before any edit row begins.
                    T.i_2.r(composer, true, true, true)
                    val hourly = SalaryType.Hourly
                    val topAlignment = o0.c_2.j
                    val emptyValue = c0.l.a
                    val rowScope = H.k0_2.a_3
                    // The hours and rate fields appear only when salaryType equals
                    // SalaryType.Hourly. A null salaryType takes the else path, which calls
                    // composer.Z with a different constant, and both paths reach
                    // composer.r(false).
                    if (salaryType == hourly) {
                        composer.Z(-1146403124)
                        val hourlyModifier = androidx.compose.foundation.layout.a_2.j(modifier, gap, 0.0f, 2)
                        val hourlyPolicy = H.g0_2.a(rowArrangement, topAlignment, composer, 0)
                        val hourlyKey = composer.P
                        val hourlyLocals = composer.n()
                        val hourlyMaterialized = o0.a_2.d(composer, hourlyModifier)
                        composer.d0()
                        if (composer.O) {
                            composer.m(nodeConstructor)
                        } else {
                            composer.n0()
                        }
                        c0.w_2.q(setMeasurePolicy, composer, hourlyPolicy)
                        c0.w_2.q(setLocals, composer, hourlyLocals)
                        if (composer.O || composer.N() != hourlyKey) {
                            t1.a_2.o(hourlyKey, composer, hourlyKey, setKeyHash)
                        }
                        c0.w_2.q(setModifier, composer, hourlyMaterialized)
                        val hoursModifier = androidx.compose.foundation.layout.a_2.l(rowScope.b(modifier, 1.0f, true), 0.0f, 0.0f, gap, 0.0f, 11)
                        val hoursLabel = ua.c_2.H(R.string.work_hours, composer)
                        // All four amount fields are given the same Q.b0_2(9, 0, 123) value.
                        val hoursKeyboard = Q.b0_2(9, 0, 123)
                        val onHoursChange = onSelectOrHoursChange
                        val hoursChanged = composer.h(onHoursChange)
                        var hoursCallback = composer.N()
                        // The adapter is rebuilt when composer.h reports onHoursChange as changed
                        // or when nothing was stored yet. Otherwise the stored ValueChangeAdapter
                        // is reused, and it always wraps the latest hours callback.
                        if (hoursChanged || hoursCallback == emptyValue) {
                            hoursCallback = ValueChangeAdapter(5, onHoursChange)
                            composer.k0(hoursCallback)
                        }
                        ScreenComponents.AmountField(
                            hoursModifier, hoursLabel, item.workHours, null, hoursKeyboard, false, false,
                            hoursCallback as Function1<*, *>, composer, 24576, 104,
                        )
                        val rateModifier = androidx.compose.foundation.layout.a_2.l(rowScope.b(modifier, 1.0f, true), gap, 0.0f, 0.0f, 0.0f, 14)
                        val rateLabel = ua.c_2.H(R.string.work_rate, composer)
                        val rateKeyboard = Q.b0_2(9, 0, 123)
                        // For kind 1 this field holds the rate callback, so the cast succeeds only
                        // for objects built by the card constructor.
                        val onRateChange = valueOrRateChange as Function1<*, *>
                        val rateChanged = composer.h(onRateChange)
                        var rateCallback = composer.N()
                        if (rateChanged || rateCallback == emptyValue) {
                            rateCallback = ValueChangeAdapter(6, onRateChange)
                            composer.k0(rateCallback)
                        }
                        ScreenComponents.AmountField(
                            rateModifier, rateLabel, item.workRate, null, rateKeyboard, false, false,
                            rateCallback as Function1<*, *>, composer, 24576, 104,
                        )
                        // Ends the hourly path; the non-hourly path skips straight to
                        // composer.r(false).
                        composer.r(true)
                    } else {
                        composer.Z(-1150404573)
                    }
                    composer.r(false)
                    // The adjustments row is built for every salary type, unlike the hourly row
                    // above.
                    val adjustmentsModifier = androidx.compose.foundation.layout.a_2.j(modifier, gap, 0.0f, 2)
                    val adjustmentsPolicy = H.g0_2.a(rowArrangement, topAlignment, composer, 0)
                    val adjustmentsKey = composer.P
                    val adjustmentsLocals = composer.n()
                    val adjustmentsMaterialized = o0.a_2.d(composer, adjustmentsModifier)
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeConstructor)
                    } else {
                        composer.n0()
                    }
                    c0.w_2.q(setMeasurePolicy, composer, adjustmentsPolicy)
                    c0.w_2.q(setLocals, composer, adjustmentsLocals)
                    if (composer.O || composer.N() != adjustmentsKey) {
                        t1.a_2.o(adjustmentsKey, composer, adjustmentsKey, setKeyHash)
                    }
                    c0.w_2.q(setModifier, composer, adjustmentsMaterialized)
                    val deductionModifier = androidx.compose.foundation.layout.a_2.l(rowScope.b(modifier, 1.0f, true), 0.0f, 0.0f, gap, 0.0f, 11)
                    val deductionLabel = ua.c_2.H(R.string.deduction_amount, composer)
                    val deductionKeyboard = Q.b0_2(9, 0, 123)
                    // The deduction callback comes from labelOrDeductionChange and is wrapped in a
                    // ValueChangeAdapter with kind 7, remembered under the same rule as the hours
                    // adapter.
                    val onDeductionChange = labelOrDeductionChange as Function1<*, *>
                    val deductionChanged = composer.h(onDeductionChange)
                    var deductionCallback = composer.N()
                    if (deductionChanged || deductionCallback == emptyValue) {
                        deductionCallback = ValueChangeAdapter(7, onDeductionChange)
                        composer.k0(deductionCallback)
                    }
                    ScreenComponents.AmountField(
                        deductionModifier, deductionLabel, item.deduction, null, deductionKeyboard, false, false,
                        deductionCallback as Function1<*, *>, composer, 24576, 104,
                    )
                    val bonusModifier = androidx.compose.foundation.layout.a_2.l(rowScope.b(modifier, 1.0f, true), gap, 0.0f, 0.0f, 0.0f, 14)
                    val bonusLabel = ua.c_2.H(R.string.extra_bonus, composer)
                    val bonusKeyboard = Q.b0_2(9, 0, 123)
                    // The bonus callback comes from leadingIconOrBonusChange, which kind 0 uses
                    // for the leading icon; here it must be a one-argument function.
                    val onBonusChange = leadingIconOrBonusChange as Function1<*, *>
                    val bonusChanged = composer.h(onBonusChange)
                    var bonusCallback = composer.N()
                    if (bonusChanged || bonusCallback == emptyValue) {
                        bonusCallback = ValueChangeAdapter(8, onBonusChange)
                        composer.k0(bonusCallback)
                    }
                    ScreenComponents.AmountField(
                        bonusModifier, bonusLabel, item.extraBonus, null, bonusKeyboard, false, false,
                        bonusCallback as Function1<*, *>, composer, 24576, 104,
                    )
                    composer.r(true)
                    // The status row uses the H.j_2.f arrangement instead of rowArrangement, with
                    // the 4f gap applied through a_2.j.
                    val statusModifier = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), 0.0f, gap, 1)
                    val statusPolicy = H.g0_2.a(H.j_2.f, topAlignment, composer, 6)
                    val statusKey = composer.P
                    val statusLocals = composer.n()
                    val statusMaterialized = o0.a_2.d(composer, statusModifier)
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeConstructor)
                    } else {
                        composer.n0()
                    }
                    c0.w_2.q(setMeasurePolicy, composer, statusPolicy)
                    c0.w_2.q(setLocals, composer, statusLocals)
                    if (composer.O || composer.N() != statusKey) {
                        t1.a_2.o(statusKey, composer, statusKey, setKeyHash)
                    }
                    c0.w_2.q(setModifier, composer, statusMaterialized)
                    composer.Z(-387416053)
                    // Chips appear in this list order: Holiday, HalfDay (drawn with the leave icon
                    // and label), Absent, Present. This order is independent of the enum ordinals
                    // that choose the highlight color.
                    val statusOptions = listOf(
                        Triple(R.drawable.ic_holiday, R.string.holiday, StaffAttendanceStatus.Holiday),
                        Triple(R.drawable.ic_leave, R.string.leave, StaffAttendanceStatus.HalfDay),
                        Triple(R.drawable.ic_close, R.string.absent, StaffAttendanceStatus.Absent),
                        Triple(R.drawable.ic_done, R.string.present, StaffAttendanceStatus.Present),
                    )
                    for (option in statusOptions) {
                        val icon = option.first
                        val optionStatus = option.third
                        val currentStatus = item.status
                        // Cast again on every pass of the loop, from the field that kind 0 uses
                        // for its options list.
                        val colors = optionsOrColors as AppColors
                        // The selected status is highlighted with a color picked by its position in the enum
                        val color: Long = if (currentStatus != null && currentStatus == optionStatus) {
                            // An ordinal outside 0 to 3 reaches the throwing branch; every option
                            // that is not selected gets colors.statusIdle instead.
                            when (currentStatus.ordinal) {
                                0 -> colors.firstStatusColor
                                1 -> colors.secondStatusColor
                                2 -> colors.thirdStatusColor
                                3 -> colors.fourthStatusColor
                                else -> throw N3.a_2(0)
                            }
                        } else {
                            colors.statusIdle
                        }
                        val statusLabel = ua.c_2.H(option.second, composer)
                        val onStatusChange = stateOrStatusChange as Function1<*, *>
                        // The click action is rebuilt if the status callback, the item or this
                        // option triple reports a change. The three checks are combined with a
                        // non-short-circuit or, so all three run every time.
                        val statusChanged = composer.h(onStatusChange) or composer.j(item) or composer.h(option)
                        var onClick = composer.N()
                        if (statusChanged || onClick == emptyValue) {
                            // Each chip's action captures onStatusChange, item and its own option
                            // triple, so the four chips each hold a separate remembered
                            // StatusClickAction.
                            onClick = StatusClickAction(3, onStatusChange, item, option)
                            composer.k0(onClick)
                        }
                        AttendanceComponents.StatusChip(icon, color, statusLabel, onClick as () -> Unit, composer, 0)
                    }
                    // Follows the loop that began after composer.Z(-387416053); composer.r(true)
                    // then follows the status row.
                    composer.r(false)
                    composer.r(true)
                } else {
                    // Reached when composer.Q returned false, so the card is not rebuilt in this
                    // pass.
                    composer.T()
                }
                return Unit
            }
        }
    }
}
