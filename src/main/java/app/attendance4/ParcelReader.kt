/*
 * Decodes activity results and size-prefixed fields from an android.os.Parcel, and fills autofill
 * view structures and Compose UI for the attendance screens. ParcelReader.parseResult chooses its
 * decoding from the kind given at construction. Most of the companion's field readers follow one
 * pattern: readHeaderSize turns a field header into a byte count, the value is read, and the
 * parcel position is moved to just past the field, so leftover bytes cannot shift the next read.
 * populateAutofillStructure copies a layout node's semantics properties, some merged in from
 * descendants, into a ViewStructure in two passes over the same hashed property table. Each
 * composable computes per-parameter change flags, runs its body only when those flags call for it,
 * and registers a lambda that calls the same function again with bit 0 of changed set.
 */
package app.attendance4

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.draw.ShadowGraphicsLayerElement

import app.attendance.ui.CalendarDayContent

import components.Sections

import app.entity.AttendanceEntity
import app.entity.AttendanceStatus
import app.entity.Gender

import app.di.Icons

import app.theme.AppColors
import app.theme.AppTheme
import app.theme.TypographyScale

import app.backup.DateUtils
import utils.LazyListContent

import java.math.BigDecimal
import java.math.BigInteger

/**
 * Holds only the kind code that parseResult switches on, so one instance always decodes results
 * the same way.
 */
class ParcelReader(@JvmField val kind: Int) {
    /**
     * Maps an activity result to a value by kind. Kinds 0 and 1 give the result intent's data only
     * on RESULT_OK, kind 2 gives a permission-to-granted map, kinds 3 and 6 give a Boolean, and
     * any other kind goes unchanged to h.a_2. For kinds 0 to 3 a null intent yields null, an empty
     * map or false instead of throwing.
     */
    fun parseResult(intent: Intent?, resultCode: Int): Any? {
        return when (kind) {
            0 -> if (resultCode == Activity.RESULT_OK) intent?.data else null
            1 -> if (resultCode == Activity.RESULT_OK) intent?.data else null
            2 -> {
                val permissions = intent
                    ?.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
                val grantResults = intent
                    ?.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
                // A missing array or a result other than RESULT_OK gives an empty map rather than
                // null, so callers can always iterate the result.
                if (resultCode != Activity.RESULT_OK || grantResults == null || permissions == null) {
                    emptyMap<Any?, Any?>()
                } else {
                    // A grant code becomes true only when it equals PERMISSION_GRANTED. For
                    // permissions [A, B] and grants [0, -1] the result is {A=true, B=false}.
                    val results = grantResults.map { it == PackageManager.PERMISSION_GRANTED }
                    // zip stops at the shorter of the two lists, so extra names or codes are
                    // dropped. toMap keeps the last entry when a permission name repeats.
                    Aa.n_2.b0(permissions).zip(results).toMap()
                }
            }
            3 -> {
                // The result is true only when the result is OK and at least one returned grant
                // code is PERMISSION_GRANTED. A missing array makes the comparison null == true,
                // which is false.
                val intentResults = intent
                    ?.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
                resultCode == Activity.RESULT_OK &&
                    intentResults?.contains(PackageManager.PERMISSION_GRANTED) == true
            }
            // The intent is ignored here; only the result code decides.
            6 -> resultCode == Activity.RESULT_OK
            else -> h.a_2(intent, resultCode)
        }
    }

    companion object {
        const val NULL_SIZE = 0
        const val NULL_OFFSET = 0

        // The upper 16 bits of the header hold the field size, unless they are all set;
        // then the size follows as a separate int.
        @JvmStatic
        fun readHeaderSize(header: Int, parcel: Parcel): Int {
            // For header 0x00040002 the size is 4 and nothing more is read. For 0xFFFF0002 the
            // size comes from the next int, which advances the parcel by four bytes.
            return if (header and -0x10000 != -0x10000) {
                (header shr 0x10) and 0xFFFF
            } else {
                // Callers must read dataPosition only after this call, because this branch
                // consumes an int.
                parcel.readInt()
            }
        }

        @JvmStatic
        fun skipField(header: Int, parcel: Parcel) {
            // The position moves from just after the size to just past the payload; for example,
            // position 40 with size 12 gives 52.
            val readHeaderSize = readHeaderSize(header, parcel)
            val dataPosition = parcel.dataPosition()
            parcel.setDataPosition(dataPosition + readHeaderSize)
        }

        @JvmStatic
        fun checkOverread(end: Int, parcel: Parcel) {
            // Meant to be called with the end returned by readObjectHeader once an object's fields
            // are read. Any position other than exactly end, whether before or after it, throws.
            if (parcel.dataPosition() != end) {
                throw u4.b_2("Overread allowed size end=$end", parcel)
            }
        }

        @JvmStatic
        fun checkFieldSize(parcel: Parcel, size: Int, expectedSize: Int) {
            // Builds a message such as "Expected size 4 got 8 (0x8)" and throws what u4.b_2
            // returns for it and the parcel.
            if (size != expectedSize) {
                val hexString = Integer.toHexString(size)
                val sb = StringBuilder("Expected size ").apply {
                    append(expectedSize)
                    append(" got ")
                    append(size)
                    append(" (0x")
                }
                throw u4.b_2(sb.apply{ append(hexString); append(")") }.toString(), parcel)
            }
        }

        @JvmStatic
        fun checkFixedSize(parcel: Parcel, header: Int, expectedSize: Int) {
            // Same check as checkFieldSize, except that the size is first decoded from the header,
            // which consumes the extra int when the size is stored separately.
            val readHeaderSize = readHeaderSize(header, parcel)
            if (readHeaderSize != expectedSize) {
                val hexString = Integer.toHexString(readHeaderSize)
                val sb = StringBuilder("Expected size ").apply {
                    append(expectedSize)
                    append(" got ")
                    append(readHeaderSize)
                    append(" (0x")
                }
                throw u4.b_2(sb.apply{ append(hexString); append(")") }.toString(), parcel)
            }
        }

        // Reads the object header and returns the parcel position where the object ends.
        @JvmStatic
        fun readObjectHeader(parcel: Parcel): Int {
            val header = parcel.readInt()
            val readHeaderSize = readHeaderSize(header, parcel)
            val dataPosition = parcel.dataPosition()
            // toChar().code keeps only the low 16 bits of the header, and these must equal the
            // fixed value 20293. The size is decoded before this test, so a header that fails it
            // may already have consumed one int.
            if (header.toChar().code != 20293) {
                throw u4.b_2(
                    "Expected object header. Got 0x${Integer.toHexString(header)}", parcel)
            }
            // With dataPosition 100 and size 32, the object ends at 132.
            val end = readHeaderSize + dataPosition
            // end < dataPosition catches a negative size read from the separate int. end >
            // dataSize rejects an object that claims more bytes than the parcel holds.
            if (end < dataPosition || end > parcel.dataSize()) {
                throw u4.b_2(
                    "Size read is invalid start=$dataPosition end=$end",
                    parcel)
            }
            return end
        }

        @JvmStatic
        fun readBoolean(header: Int, parcel: Parcel): Boolean {
            // Booleans are stored as a full 4-byte int, and any nonzero value reads as true.
            checkFixedSize(parcel, header, 4)
            return parcel.readInt() != 0
        }

        @JvmStatic
        fun readInt(header: Int, parcel: Parcel): Int {
            checkFixedSize(parcel, header, 4)
            return parcel.readInt()
        }

        @JvmStatic
        fun readNullableBoolean(header: Int, parcel: Parcel): Boolean? {
            // A size of 0 marks an absent value and returns null. Any other size must be exactly
            // 4, so a wrong nonzero size throws instead of returning null.
            val readHeaderSize = readHeaderSize(header, parcel)
            if (readHeaderSize == 0) return null
            checkFieldSize(parcel, readHeaderSize, 4)
            return parcel.readInt() != 0
        }

        @JvmStatic
        fun readNullableInt(header: Int, parcel: Parcel): Int? {
            val readHeaderSize = readHeaderSize(header, parcel)
            if (readHeaderSize == 0) return null
            checkFieldSize(parcel, readHeaderSize, 4)
            return parcel.readInt()
        }

        @JvmStatic
        fun readNullableLong(header: Int, parcel: Parcel): Long? {
            // Same null rule as readNullableInt, but the payload must be 8 bytes.
            val readHeaderSize = readHeaderSize(header, parcel)
            if (readHeaderSize == 0) return null
            checkFieldSize(parcel, readHeaderSize, 8)
            return parcel.readLong()
        }

        @JvmStatic
        fun readNullableDouble(header: Int, parcel: Parcel): Double? {
            val readHeaderSize = readHeaderSize(header, parcel)
            if (readHeaderSize == 0) return null
            checkFieldSize(parcel, readHeaderSize, 8)
            return parcel.readDouble()
        }

        @JvmStatic
        fun readBigDecimal(header: Int, parcel: Parcel): BigDecimal? {
            // dataPosition is taken after the size is decoded, so it marks the start of the
            // payload, and dataPosition + size is the first byte past the field.
            val readHeaderSize = readHeaderSize(header, parcel)
            val dataPosition = parcel.dataPosition()
            if (readHeaderSize == 0) return null
            // The unscaled value comes first, as a byte array in BigInteger's big-endian
            // two's-complement form, followed by the scale as an int. Bytes [0x01, 0x2C] with
            // scale 2 give 3.00.
            val createByteArray = parcel.createByteArray()
            val scale = parcel.readInt()
            // Jumping to the recorded end skips any bytes the two reads left over, so a payload
            // longer than its contents still leaves the reader at the next field.
            parcel.setDataPosition(dataPosition + readHeaderSize)
            return BigDecimal(BigInteger(createByteArray), scale)
        }

        @JvmStatic
        fun readLong(header: Int, parcel: Parcel): Long {
            checkFixedSize(parcel, header, 8)
            return parcel.readLong()
        }

        @JvmStatic
        fun readString(header: Int, parcel: Parcel): String? {
            // Same pattern as readBigDecimal: size 0 returns null without reading anything,
            // otherwise the value is read and the position is moved to the field end.
            val readHeaderSize = readHeaderSize(header, parcel)
            val dataPosition = parcel.dataPosition()
            if (readHeaderSize == 0) return null
            val readString = parcel.readString()
            parcel.setDataPosition(dataPosition + readHeaderSize)
            return readString
        }

        @JvmStatic
        fun readStringList(header: Int, parcel: Parcel): ArrayList<String>? {
            val readHeaderSize = readHeaderSize(header, parcel)
            val dataPosition = parcel.dataPosition()
            if (readHeaderSize == 0) return null
            val createStringArrayList = parcel.createStringArrayList()
            parcel.setDataPosition(dataPosition + readHeaderSize)
            return createStringArrayList
        }

        @JvmStatic
        fun readBundle(header: Int, parcel: Parcel): Bundle? {
            val readHeaderSize = readHeaderSize(header, parcel)
            val dataPosition = parcel.dataPosition()
            if (readHeaderSize == 0) return null
            val readBundle = parcel.readBundle()
            parcel.setDataPosition(dataPosition + readHeaderSize)
            return readBundle
        }

        @JvmStatic
        fun readByteArray(header: Int, parcel: Parcel): ByteArray? {
            val readHeaderSize = readHeaderSize(header, parcel)
            val dataPosition = parcel.dataPosition()
            if (readHeaderSize == 0) return null
            val createByteArray = parcel.createByteArray()
            parcel.setDataPosition(dataPosition + readHeaderSize)
            return createByteArray
        }

        @JvmStatic
        fun readBinder(header: Int, parcel: Parcel): IBinder? {
            val readHeaderSize = readHeaderSize(header, parcel)
            val dataPosition = parcel.dataPosition()
            if (readHeaderSize == 0) return null
            val readStrongBinder = parcel.readStrongBinder()
            parcel.setDataPosition(dataPosition + readHeaderSize)
            return readStrongBinder
        }

        @JvmStatic
        fun readIntArray(header: Int, parcel: Parcel): IntArray? {
            val readHeaderSize = readHeaderSize(header, parcel)
            val dataPosition = parcel.dataPosition()
            if (readHeaderSize == 0) return null
            val createIntArray = parcel.createIntArray()
            parcel.setDataPosition(dataPosition + readHeaderSize)
            return createIntArray
        }

        @JvmStatic
        fun <T : Parcelable> readTypedArray(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): Array<T?>? {
            val readHeaderSize = readHeaderSize(header, parcel)
            val dataPosition = parcel.dataPosition()
            if (readHeaderSize == 0) return null
            val typedArray = parcel.createTypedArray(creator)
            parcel.setDataPosition(dataPosition + readHeaderSize)
            return typedArray
        }

        @JvmStatic
        fun <T : Parcelable> readTypedList(
            parcel: Parcel,
            header: Int,
            creator: Parcelable.Creator<T>
        ): ArrayList<T>? {
            val readHeaderSize = readHeaderSize(header, parcel)
            val dataPosition = parcel.dataPosition()
            if (readHeaderSize == 0) return null
            val createTypedArrayList = parcel.createTypedArrayList(creator)
            parcel.setDataPosition(dataPosition + readHeaderSize)
            return createTypedArrayList
        }

        @JvmStatic
        fun <T : Parcelable> readParcelable(
            parcel: Parcel,
            header: Int,
            creator: Parcelable.Creator<T>
        ): T? {
            val readHeaderSize = readHeaderSize(header, parcel)
            val dataPosition = parcel.dataPosition()
            if (readHeaderSize == 0) return null
            // The creator reads from the current position. However much it consumes, the position
            // is then set to the field end, so a creator that reads too little or too much does
            // not misalign later fields.
            val createFromParcel = creator.createFromParcel(parcel)
            parcel.setDataPosition(dataPosition + readHeaderSize)
            return createFromParcel
        }

        // Bit 4 of the mask means the clip argument was left at its default.
        @JvmStatic
        fun applyShadow(modifier: o0.s_2, elevation: Float, shape: v0.L_2, mask: Int): o0.s_2 {
            // With the default, clip is true exactly when elevation is above 0; for example, 4f
            // gives true and 0f gives false.
            val clip = if ((mask and 4) != 0) {
                elevation.compareTo(0f) > 0
            } else {
                false
            }
            // The same v0.w_2.a color is passed for both color arguments of
            // ShadowGraphicsLayerElement.
            val shadowColor = v0.w_2.a
            // With zero or negative elevation and clip false, the modifier is returned unchanged
            // and no graphics layer element is added.
            return if (elevation.compareTo(0f) > 0 || clip) {
                modifier.f(ShadowGraphicsLayerElement(elevation, shape, clip, shadowColor, shadowColor))
            } else {
                modifier
            }
        }

        @JvmStatic
        fun createBitmapPainter(image: v0.e_2, filterQuality: Int): z0.a_2 {
            // Width in the upper 32 bits, height in the lower 32 bits.
            val size = (image.a.width.toLong() shl 32) or (image.a.height.toLong() and 0xffffffffL)
            // The 0L argument and the packed size are passed to z0.a_2. A 100 x 50 image packs to
            // 0x0000006400000032, and masking the height with 0xffffffffL keeps its sign bits out
            // of the width half.
            val painter = z0.a_2(image, 0L, size)
            // filterQuality is stored on the painter's Y after construction.
            painter.Y = filterQuality
            return painter
        }

        @JvmStatic
        fun genderCode(gender: Gender?): Int {
            // null counts as Male, so both give 0 and only Female gives 1. The when is exhaustive,
            // so a new Gender constant will not compile until it is given a code here.
            return when (gender) {
                null, Gender.Male -> 0
                Gender.Female -> 1
            }
        }

        @JvmStatic
        fun createPreferencesDataStore(name: String, corruptionHandler: L3.c_2?): k2.b_2 {
            val produceMigrations = k2.a_2.a
            // Ya.K_2.a is evaluated on every call, and its result is passed with k2.a_2.a to the
            // k2.b_2 constructor.
            val scope = Ya.K_2.a(Ya.Z_2.b.plus(Ya.N_2.b()))
            return k2.b_2(name, corruptionHandler, produceMigrations, scope)
        }
    }
}

/**
 * Fills this ViewStructure from layoutNode's semantics in three stages. The first pass records
 * flags and values from the node's own configuration. The second reads enabled state and text from
 * a configuration that may include merged descendants. The remaining steps set ids, autofill type,
 * hints, check state, visibility, text and class name from what the two passes found.
 */
fun ViewStructure.populateAutofillStructure(
    layoutNode: M0.H_2,
    parentId: AutofillId,
    packageName: String?,
    autofillManager: V0.a_2
) {
    val config = layoutNode.x()
    // Starts as 1, the text autofill type, and stays 1 only when contentDataType or the editable
    // flag was found. Otherwise it becomes 2, the toggle type, when a toggle state exists, or null
    // so that no type is set.
    var autofillType: Int? = 1
    var isEditable = false
    var isPassword = false
    var contentDataType: p0.c_2? = null
    var toggleableState: W0.a_2? = null
    var contentType: p0.k_2? = null
    var selected: Boolean? = null
    var role: U0.g_2? = null
    var maxTextLength: Int? = null
    var editableText: X0.g_2? = null
    // With no configuration or no property table, both passes find nothing, and only ids,
    // visibility and the defaults below are written.
    val properties = config?.a
    if (properties != null) {
        val keys = properties.b
        val values = properties.c
        val metadata = properties.a
        // Groups 0 through size - 2 are visited, so a metadata array shorter than two words skips
        // the walk entirely.
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var groupIndex = 0
            // Walk the occupied slots of the semantics property map, eight per metadata group.
            while (true) {
                // Each Long holds eight one-byte slot markers, lowest byte first.
                var slots = metadata[groupIndex]
                // For each byte, the test sets the top bit only when the byte's own top bit is set
                // and its lowest bit is clear. The group is skipped when all eight bytes meet
                // this, because then none of them marks an occupied slot.
                if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // Gives 8 for every group before lastIndex and 7 for the last group. With
                    // lastIndex 2, group 0 has (0 - 2).inv() = 1, which ushr 31 turns into 0;
                    // group 2 has (0).inv() = -1, which ushr 31 turns into 1.
                    val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                    for (slotIndex in 0 until slotCount) {
                        // A byte below 128, with its top bit clear, marks an occupied slot whose
                        // key and value sit at the same index in keys and values.
                        if ((slots and 0xffL) < 128L) {
                            // Group 2, slot 3 maps to index 19.
                            val index = (groupIndex shl 3) + slotIndex
                            val key = keys[index] as U0.t_2?
                            val value = values[index]
                            // Keys not listed here are ignored. Some keys set the structure
                            // directly, while others are only stored in locals because later steps
                            // combine them.
                            when (key) {
                                U0.p_2.q -> contentDataType = value as p0.c_2
                                U0.p_2.a -> {
                                    // Aa.o_2.z0 reduces the list to one string before it is used.
                                    @Suppress("UNCHECKED_CAST")
                                    val description: String? = Aa.o_2.z0(value as List<String>)
                                    if (description != null) {
                                        setContentDescription(description)
                                    }
                                }
                                U0.p_2.p -> contentType = value as p0.k_2
                                U0.p_2.D -> editableText = value as X0.g_2
                                U0.p_2.k -> setFocused(value as Boolean)
                                U0.p_2.M -> maxTextLength = value as Int
                                // The value is not read here; the key's presence alone marks the
                                // node as a password.
                                U0.p_2.I -> isPassword = true
                                U0.p_2.w -> role = value as U0.g_2
                                U0.p_2.G -> selected = value as Boolean
                                U0.p_2.H -> toggleableState = value as W0.a_2
                                U0.i_2.b -> setClickable(true)
                                U0.i_2.c -> setLongClickable(true)
                                U0.i_2.v -> setFocusable(true)
                                U0.i_2.j -> isEditable = true
                            }
                        }
                        // Shifts the next byte into the low eight bits for the next slot.
                        slots = slots shr 8
                    }
                    // A count below 8 occurs only in the last group, so this ends the walk there.
                    if (slotCount != 8) {
                        break
                    }
                }
                if (groupIndex == lastIndex) {
                    break
                }
                groupIndex++
            }
        }
    }
    // Read again instead of reusing config because it may be replaced below by a copy that merges
    // descendants. When the condition fails, it stays the node's own configuration.
    var mergedConfig = layoutNode.x()
    if (mergedConfig != null && mergedConfig.c && !mergedConfig.d) {
        // Merge the semantics of the descendants that do not merge on their own.
        mergedConfig = mergedConfig.a()
        // The walk starts from layoutNode.p() and handles one entry per iteration, taking the
        // entry at index b - 1.
        val stack = x.E_2((layoutNode.p() as e0.b_2).a.c)
        stack.b(layoutNode.p())
        while (stack.h()) {
            val child = stack.j(stack.b - 1) as M0.H_2
            val childConfig = child.x()
            // A child whose configuration has c set is neither merged nor descended into, and a
            // child with a null configuration is dropped along with its subtree. A merged child's
            // own children are added only when its d is also clear.
            if (childConfig != null && !childConfig.c) {
                mergedConfig.f(childConfig)
                if (!childConfig.d) {
                    stack.b(child.p())
                }
            }
        }
    }
    var textList: List<*>? = null
    if (mergedConfig != null) {
        val mergedProperties = mergedConfig.a
        if (mergedProperties != null) {
            val keys = mergedProperties.b
            val values = mergedProperties.c
            val metadata = mergedProperties.a
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var groupIndex = 0
                while (true) {
                    var slots = metadata[groupIndex]
                    if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                        for (slotIndex in 0 until slotCount) {
                            if ((slots and 0xffL) < 128L) {
                                val index = (groupIndex shl 3) + slotIndex
                                val key = keys[index] as U0.t_2?
                                val value = values[index]
                                // Only these two keys are read from this configuration: an i entry
                                // leaves the node disabled, and a z entry supplies the text list.
                                if (key == U0.p_2.i) {
                                    setEnabled(false)
                                } else if (key == U0.p_2.z) {
                                    textList = value as List<*>
                                }
                            }
                            slots = slots shr 8
                        }
                        if (slotCount != 8) {
                            break
                        }
                    }
                    if (groupIndex == lastIndex) {
                        break
                    }
                    groupIndex++
                }
            }
        }
    }
    var semanticsId: Int? = layoutNode.b
    // A node whose v() is null gets virtual id -1 instead of its b value.
    if (layoutNode.v() == null) {
        semanticsId = null
    }
    val virtualId = semanticsId ?: -1
    // setAutofillId ties the virtual id to the parent's AutofillId, and setId uses the same number
    // with packageName.
    setAutofillId(parentId, virtualId)
    setId(virtualId, packageName, null, null)
    if (contentDataType == null && !isEditable) {
        autofillType = if (toggleableState != null) 2 else null
    }
    if (autofillType != null) {
        setAutofillType(autofillType)
    }
    if (contentType != null) {
        // Hints come from ha.j_2.n, and a null result leaves the hints unset.
        val hints = ha.j_2.n(contentType)
        if (hints != null) {
            setAutofillHints(hints)
        }
    }
    // layoutNode.b and an f1.c_2 built from this structure are passed to autofillManager.a.l.
    autofillManager.a.l(layoutNode.b, f1.c_2(this, 1))
    if (selected != null) {
        setSelected(selected)
    }
    // A toggle state takes precedence: the node becomes checkable and is checked only when the
    // state equals W0.a_2.On. In that case selected is used only by setSelected above.
    if (toggleableState != null) {
        setCheckable(true)
        setChecked(toggleableState == W0.a_2.On)
    } else if (selected != null && (role == null || !U0.g_2.a(role.a, 4))) {
        setCheckable(true)
        setChecked(selected)
    }
    // This requires ha.j_2.n to return a non-empty list for p0.j_2.b; otherwise this line throws.
    // Its first entry is the hint that content types are compared against.
    val passwordHint = ha.j_2.n(p0.j_2.b)!!.first()
    val contentTypeHints = if (contentType != null) ha.j_2.n(contentType) else null
    val hasPasswordHint = contentTypeHints != null && Aa.n_2.N(contentTypeHints, passwordHint)
    // The node counts as sensitive when the password key was present or its content type's hints
    // include the password hint. p0.a_2.y applies in either case, and p0.a_2.n is added later when
    // the node is also editable.
    val isSensitive = isPassword || hasPasswordHint
    if (isSensitive) {
        p0.a_2.y(this)
    }
    // 0 and 4 are View.VISIBLE and View.INVISIBLE, so the node is reported invisible when Y0() on
    // layoutNode.q3.d returns true.
    setVisibility(if (!(layoutNode.q3.d as M0.i0_2).Y0()) 0 else 4)
    val texts = textList
    if (texts != null) {
        val size = texts.size
        // Each entry's b is followed by a newline, so ["Hi", "There"] gives "Hi\nThere\n". An
        // empty list gives "" but still sets the TextView class.
        var text = ""
        for (index in 0 until size) {
            val annotated = texts[index] as X0.g_2
            text = text + annotated.b + '\n'
        }
        setText(text)
        setClassName("android.widget.TextView")
    }
    // The role's class name is used only for nodes whose p() is empty, and it replaces the
    // TextView class set above.
    if ((layoutNode.p() as e0.b_2).isEmpty() && role != null) {
        val className = N0.O_2.q(role.a)
        if (className != null) {
            setClassName(className)
        }
    }
    // Set last, so an editable node is reported as EditText whatever text or role class was set
    // earlier.
    if (isEditable) {
        setClassName("android.widget.EditText")
        // ViewStructure.setMaxTextLength exists only from API 28, so older devices skip the limit.
        if (Build.VERSION.SDK_INT >= 28 && maxTextLength != null) {
            setMaxTextLength(maxTextLength)
        }
        if (editableText != null) {
            // The current text is exposed as the autofill value only when the first pass found
            // editableText.
            setAutofillValue(AutofillValue.forText(editableText.b))
        }
        if (isSensitive) {
            p0.a_2.n(this)
        }
    }
}

/**
 * Renders the notes through i7.c_2.c using a LazyListContent built from the three arguments. That
 * content object is kept across recompositions until an argument is reported changed.
 */
fun EnquiryNotesList(
    enquiryNotes: List<*>,
    onNoteClick: Function1<*, *>,
    onNoteDelete: Function1<*, *>,
    composer: c0.p_2,
    changed: Int
) {
    composer.b0(1452630598)
    // Each parameter has a two-bit field in changed: bits 1-2 for enquiryNotes, 4-5 for
    // onNoteClick and 7-8 for onNoteDelete. When the caller left a field at 0, the composer is
    // asked via j, and the field becomes the upper value (4, 32 or 256) if it answers true, or the
    // lower value (2, 16 or 128) if not.
    var dirty = if ((changed and 6) == 0) {
        (if (composer.j(enquiryNotes)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.j(onNoteClick)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.j(onNoteDelete)) 256 else 128)
    }
    // The comparison is false only when bit 0 is clear and every field holds its lower value. For
    // example, changed = 0 with all three answers false gives 2 | 16 | 128 = 146, so the body is
    // skipped and T runs instead.
    if (composer.Q(dirty and 1, (dirty and 0x93) != 146)) {
        // enquiryNotes is checked again with j directly, while the two lambdas count as changed
        // only when their field holds the upper value.
        val invalid = composer.j(enquiryNotes) or ((dirty and 0x70) == 32) or ((dirty and 0x380) == 256)
        var content = composer.N()
        // The value from N is reused unless something changed or the value is the c0.l.a marker;
        // in either of those cases a new one is built and passed to k0.
        if (invalid || content === c0.l.a) {
            content = LazyListContent(9, enquiryNotes, onNoteClick, onNoteDelete)
            composer.k0(content)
        }
        @Suppress("UNCHECKED_CAST")
        i7.c_2.c(null, null, null, false, null, null, null, false, null, content as Function1<Any?, Unit>, composer, 0, 511)
    } else {
        composer.T()
    }
    // When v() returns a scope, its d gets a lambda that calls this function again with the same
    // arguments and bit 0 of changed set.
    val scope = composer.v()
    if (scope != null) {
        scope.d = { nextComposer, _ ->
            EnquiryNotesList(enquiryNotes, onNoteClick, onNoteDelete, nextComposer, changed or 1)
        }
    }
}

/**
 * Lays out a column holding a titled calendar for the month, a row of four status cells with their
 * counts, and a share icon that calls shareAttendanceClick.
 */
fun AttendanceMonthList(
    changed: Int,
    shareAttendanceClick: () -> Unit,
    composer: c0.p_2,
    attendanceMonth: String,
    attendances: List<AttendanceEntity>
) {
    composer.b0(-1456083299)
    // Same field scheme as EnquiryNotesList, but the fields follow attendanceMonth, attendances
    // and shareAttendanceClick in that order, not the declared parameter order. attendanceMonth is
    // checked with h, the other two with j.
    var dirty = if ((changed and 6) == 0) {
        (if (composer.h(attendanceMonth)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.j(attendances)) 32 else 16)
    }
    val dirtyFlags = if ((changed and 0x180) == 0) {
        dirty or (if (composer.j(shareAttendanceClick)) 256 else 128)
    } else {
        dirty
    }
    if (composer.Q(dirtyFlags and 1, (dirtyFlags and 0x93) != 146)) {
        // The lookup map is rebuilt when h reports attendances changed or nothing is stored yet.
        // The per-status counts below are recomputed on every run of the body.
        val attendancesChanged = composer.h(attendances)
        var rememberedValue = composer.N()
        val empty = c0.l.a
        // associateBy keeps the last entry when two attendances format to the same day string, so
        // only one record per day reaches the calendar.
        if (attendancesChanged || rememberedValue === empty) {
            // Attendance entries keyed by their day, kept across recompositions.
            rememberedValue = attendances.associateBy { DateUtils.formatDate("dd/MM/yyyy", it.date) }
            composer.k0(rememberedValue)
        }
        @Suppress("UNCHECKED_CAST")
        val attendanceByDate = rememberedValue as Map<String, AttendanceEntity>
        // Statuses with no entries are missing from this map and show as 0 through the ?: 0
        // defaults below.
        val countsByStatus = attendances.groupBy { it.status }.mapValues { it.value.size }
        val modifier = o0.p_2.a
        val columnModifier = Sb.e_2.J(composer, modifier)
        val columnPolicy = H.s_2.a(H.j_2.c, o0.c_2.m, composer, 0)
        val columnHash = composer.P
        val columnLocals = composer.n()
        val columnMaterialized = o0.a_2.d(composer, columnModifier)
        val nodeConstructor = M0.j_2.b
        composer.d0()
        // The branch on composer.O picks m with nodeConstructor or n0. Either way, the four setter
        // calls below follow in the same order.
        if (composer.O) {
            composer.m(nodeConstructor)
        } else {
            composer.n0()
        }
        val setMeasurePolicy = M0.j_2.g
        c0.w_2.q(setMeasurePolicy, composer, columnPolicy)
        val setLocals = M0.j_2.f
        c0.w_2.q(setLocals, composer, columnLocals)
        val setCompositeKeyHash = M0.j_2.j
        // The key hash is written when O is set or the value from N differs from columnHash.
        if (composer.O || composer.N() != columnHash) {
            t1.a_2.o(columnHash, composer, columnHash, setCompositeKeyHash)
        }
        val setModifier = M0.j_2.d
        c0.w_2.q(setModifier, composer, columnMaterialized)
        // The flags passed to TitledSection move attendanceMonth's field from bits 1-2 to bits
        // 4-5, the slot of its second parameter, so a field value of 4 becomes 32.
        Sections.TitledSection(
            null,
            attendanceMonth,
            k0.d_2.e(175421228, CalendarDayContent(attendanceByDate, 2, attendanceMonth), composer),
            composer,
            ((dirtyFlags shl 3) and 0x70) or 0x180,
            1
        )
        val rowModifier = androidx.compose.foundation.layout.a_2.l(modifier, 0.0f, 8f, 0.0f, 0.0f, 13)
        val centerVertically = o0.c_2.k
        val rowPolicy = H.g0_2.a(H.j_2.a, centerVertically, composer, 48)
        val rowHash = composer.P
        val rowLocals = composer.n()
        val rowMaterialized = o0.a_2.d(composer, rowModifier)
        composer.d0()
        if (composer.O) {
            composer.m(nodeConstructor)
        } else {
            composer.n0()
        }
        c0.w_2.q(setMeasurePolicy, composer, rowPolicy)
        c0.w_2.q(setLocals, composer, rowLocals)
        if (composer.O || composer.N() != rowHash) {
            t1.a_2.o(rowHash, composer, rowHash, setCompositeKeyHash)
        }
        c0.w_2.q(setModifier, composer, rowMaterialized)
        composer.Z(-1242204728)
        val colorsLocal = AppTheme.LocalColors
        // The four cells are built in this fixed order, and each Triple carries the background
        // color, icon and count for one status.
        val statusItems = listOf(
            Triple(
                v0.r_2((composer.l(colorsLocal) as AppColors).presentBackground),
                Icons.ic_done,
                countsByStatus[AttendanceStatus.Present] ?: 0
            ),
            Triple(
                v0.r_2((composer.l(colorsLocal) as AppColors).absentBackground),
                Icons.ic_close,
                countsByStatus[AttendanceStatus.Absent] ?: 0
            ),
            Triple(
                v0.r_2((composer.l(colorsLocal) as AppColors).leaveBackground),
                Icons.ic_leave,
                countsByStatus[AttendanceStatus.Leave] ?: 0
            ),
            Triple(
                v0.r_2((composer.l(colorsLocal) as AppColors).holidayBackground),
                Icons.ic_holiday,
                countsByStatus[AttendanceStatus.Holiday] ?: 0
            )
        )
        // Every cell gets weight 1 with fill on, so the four cells split equally whatever width
        // the unweighted share icon leaves in the row.
        for ((color, icon, count) in statusItems) {
            if (!(1.0f > 0.0)) {
                I.a_2.a("invalid weight; must be greater than zero")
            }
            val weight = a.a_2.q(1.0f, Float.MAX_VALUE)
            val weightElement = LayoutWeightElement(weight, true)
            val cellPadding = 4f
            val paddedCell = androidx.compose.foundation.layout.a_2.h(weightElement, cellPadding)
            val cellShape = P.f_2.b(12)
            val cellModifier = androidx.compose.foundation.layout.a_2.j(
                androidx.compose.foundation.a_2.b(paddedCell, color.a, cellShape),
                0.0f, cellPadding, 1
            )
            val cellPolicy = H.g0_2.a(H.j_2.f, centerVertically, composer, 54)
            val cellHash = composer.P
            val cellLocals = composer.n()
            val cellMaterialized = o0.a_2.d(composer, cellModifier)
            val cellConstructor = M0.j_2.b
            composer.d0()
            if (composer.O) {
                composer.m(cellConstructor)
            } else {
                composer.n0()
            }
            c0.w_2.q(M0.j_2.g, composer, cellPolicy)
            c0.w_2.q(M0.j_2.f, composer, cellLocals)
            val cellSetHash = M0.j_2.j
            if (composer.O || composer.N() != cellHash) {
                t1.a_2.o(cellHash, composer, cellHash, cellSetHash)
            }
            c0.w_2.q(M0.j_2.d, composer, cellMaterialized)
            Z.l0_2.b(
                r7.a_2.S(icon, composer, 0),
                "Attendance",
                androidx.compose.foundation.layout.c_2.j(modifier, 20f),
                (composer.l(AppTheme.LocalColors) as AppColors).iconTint,
                composer,
                432,
                0
            )
            Z.d2_2.b(
                count.toString(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, (composer.l(AppTheme.LocalTypography) as TypographyScale).labels.medium, composer, 0, 0, 65534
            )
            // Closes this cell. Each d0 in this function is matched by one r(true): here for each
            // cell, and at the end for the row and the column.
            composer.r(true)
        }
        // Pairs with the Z(-1242204728) call before the loop.
        composer.r(false)
        val whatsappPainter = r7.a_2.S(Icons.ic_whatsapp, composer, 0)
        val iconModifier = androidx.compose.foundation.layout.c_2.j(
            androidx.compose.foundation.layout.a_2.j(modifier, 4f, 0.0f, 2),
            24f
        )
        // The click lambda is rebuilt only when shareAttendanceClick's field holds the upper value
        // 256 or nothing is stored yet; otherwise the stored lambda is reused.
        val clickChanged = (dirtyFlags and 0x380) == 256
        var onClick = composer.N()
        if (clickChanged || onClick === empty) {
            onClick = { shareAttendanceClick() }
            composer.k0(onClick)
        }
        @Suppress("UNCHECKED_CAST")
        Z.l0_2.b(
            whatsappPainter,
            "",
            androidx.compose.foundation.a_2.e(iconModifier, false, null, onClick as () -> Unit, 7),
            (composer.l(AppTheme.LocalColors) as AppColors).primary,
            composer,
            48,
            0
        )
        // These close the row and then the column, the reverse of the order of their d0 calls.
        composer.r(true)
        composer.r(true)
    } else {
        composer.T()
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = { nextComposer, _ ->
            AttendanceMonthList(changed or 1, shareAttendanceClick, nextComposer, attendanceMonth, attendances)
        }
    }
}

/**
 * Turns on inspection data on the composer, adds its composition data to the set held by the
 * record, and composes content with two provided values: one true and one carrying that set.
 */
fun ComposeRecordContent(
    compositionDataRecord: q4.i_2?,
    content: k0.c_2,
    composer: c0.p_2,
    changed: Int
) {
    composer.b0(-1669497937)
    var dirty = if ((changed and 6) == 0) {
        // Bit 3 (value 8) of changed selects j instead of h for the record, and the answer still
        // fills the field at bits 1-2.
        val recordChanged = if ((changed and 8) == 0) {
            composer.h(compositionDataRecord)
        } else {
            composer.j(compositionDataRecord)
        }
        (if (recordChanged) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.j(content)) 32 else 16)
    }
    // 0x13 covers bit 0 and the lower bit of both fields. The body is skipped only for 2 | 16 =
    // 18, which means both arguments were reported unchanged and bit 0 is clear.
    if (composer.Q(dirty and 1, (dirty and 0x13) != 18)) {
        // Turn on collection of parameter and source information for the inspector.
        composer.p = true
        composer.B = true
        composer.c.u()
        composer.G.u()
        // The writer's e and f are copied from the table's U2 and V2 after the two u() calls.
        val writer = composer.H
        val table = writer.a
        writer.e = table.U2
        writer.f = table.V2
        // A null record throws at this cast.
        val record = compositionDataRecord as q4.i_2
        var compositionData = composer.Q
        // The c0.u_2 built from composer.g is created once and kept in composer.Q, so later runs
        // add the same object to the set.
        if (compositionData == null) {
            compositionData = c0.u_2(composer.g)
            composer.Q = compositionData
        }
        @Suppress("UNCHECKED_CAST")
        val store = record.a_3 as MutableSet<Any?>
        // Adding the same object again leaves the set unchanged, so repeated runs do not grow it.
        store.add(compositionData)
        val providedValues = arrayOf(N0.y0_2.a.a(true), n0.d_2.a.a(store))
        // Only content's field (0x70) is passed on, with bit 3 set.
        c0.w_2.b(providedValues, content, composer, (dirty and 0x70) or 8)
    } else {
        composer.T()
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = { nextComposer, _ ->
            ComposeRecordContent(compositionDataRecord, content, nextComposer, changed or 1)
        }
    }
}

/**
 * Draws a full-width row in which two lines of height 2, each with weight 1 and fill on, flank a
 * primary-colored label box containing the text Plans. The two lines therefore split the width
 * left over by the label equally.
 */
fun PlansSection(changed: Int, composer: c0.p_2) {
    composer.b0(1894163303)
    // With no parameters, the second argument is false only when changed is 0.
    if (composer.Q(changed and 1, changed != 0)) {
        val modifier = o0.p_2.a
        val rowModifier = androidx.compose.foundation.layout.a_2.j(
            androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
            0.0f, 16f, 1
        )
        val centerVertically = o0.c_2.k
        val rowPolicy = H.g0_2.a(H.j_2.e, centerVertically, composer, 54)
        val rowHash = composer.P
        val rowLocals = composer.n()
        val rowMaterialized = o0.a_2.d(composer, rowModifier)
        val nodeConstructor = M0.j_2.b
        composer.d0()
        if (composer.O) {
            composer.m(nodeConstructor)
        } else {
            composer.n0()
        }
        val setMeasurePolicy = M0.j_2.g
        c0.w_2.q(setMeasurePolicy, composer, rowPolicy)
        val setLocals = M0.j_2.f
        c0.w_2.q(setLocals, composer, rowLocals)
        val setCompositeKeyHash = M0.j_2.j
        if (composer.O || composer.N() != rowHash) {
            t1.a_2.o(rowHash, composer, rowHash, setCompositeKeyHash)
        }
        val setModifier = M0.j_2.d
        c0.w_2.q(setModifier, composer, rowMaterialized)
        val rowScope = H.k0_2.a_3
        // The right-hand line at the end repeats this weighted strip of height 2, so both sides
        // stay the same width.
        val leftLine = rowScope.b(modifier, 1.0f, true)
        val lineHeight = 2f
        val leftLineSized = androidx.compose.foundation.layout.c_2.e(leftLine, lineHeight)
        val colorsLocal = AppTheme.LocalColors
        val lineColor = (composer.l(colorsLocal) as AppColors).primary
        val rectangle = v0.H_2.a
        H.o_2.a(androidx.compose.foundation.a_2.b(leftLineSized, lineColor, rectangle), composer, 0)
        val center = o0.c_2.e
        val labelModifier = androidx.compose.foundation.layout.a_2.i(
            androidx.compose.foundation.a_2.b(modifier, (composer.l(colorsLocal) as AppColors).primary, P.f_2.a(50)),
            24f, 8f
        )
        // The label box centers its text, and its padding and rounded background come from
        // labelModifier.
        val boxPolicy = H.o_2.d(center, false)
        val boxHash = composer.P
        val boxLocals = composer.n()
        val boxMaterialized = o0.a_2.d(composer, labelModifier)
        composer.d0()
        if (composer.O) {
            composer.m(nodeConstructor)
        } else {
            composer.n0()
        }
        c0.w_2.q(setMeasurePolicy, composer, boxPolicy)
        c0.w_2.q(setLocals, composer, boxLocals)
        if (composer.O || composer.N() != boxHash) {
            t1.a_2.o(boxHash, composer, boxHash, setCompositeKeyHash)
        }
        c0.w_2.q(setModifier, composer, boxMaterialized)
        val labelStyle = (composer.l(AppTheme.LocalTypography) as TypographyScale).labels.large
        Z.d2_2.b(
            "Plans", null, (composer.l(colorsLocal) as AppColors).onPrimary, 0L, null, null, null, 0L, null, null,
            0L, 0, false, 0, 0, null, labelStyle, composer, 6, 0, 65530
        )
        // Closes the label box opened by the second d0; the r(true) at the end closes the row.
        composer.r(true)
        H.o_2.a(
            androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.c_2.e(rowScope.b(modifier, 1.0f, true), lineHeight),
                (composer.l(colorsLocal) as AppColors).primary,
                rectangle
            ),
            composer,
            0
        )
        composer.r(true)
    } else {
        composer.T()
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = { nextComposer, _ ->
            PlansSection(changed or 1, nextComposer)
        }
    }
}
