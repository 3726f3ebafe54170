/*
 * Collects top-level extension helpers: null-tolerant defaults and sign checks for numbers, list
 * merging and replacing keyed by an optional identity function, reflection lookups of annotations
 * and fields, resource and Uri lookups, and Parcel-based copying and sizing. Uri helpers and
 * resource helpers called without a Context use the application object held in zbApp. The
 * Int-count builders map and mapNotNull go through mapTo and mapNotNullTo, which loop with
 * forloop, so a null or non-positive count yields an empty result. Reflection, copy and parse
 * helpers catch exceptions and return null or a default instead.
 */
package com.pribevan.xsb_uploader_video.slice.utils

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.os.Process
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import java.io.File
import java.lang.reflect.Field
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Calendar
import kotlin.jvm.JvmOverloads
import kotlin.reflect.KClass

val zbApp = XSBCoreApplication.getInstance()

/**
 * Appends prefix+s only when s is non-null and has a non-whitespace character; e.g. s = "ab",
 * prefix = "#" adds "#ab", while "  " or null adds nothing.
 */
fun MutableList<String>.addIfNotBlank(s: String?, prefix: String = "") {
    if (s.isNotBlank()) {
        add("$prefix$s")
    }
}

/**
 * Each item's key (identity's result, or the item itself when identity is null or returns null) is
 * compared with every element already present, and the item is appended only when no key matches.
 * The check runs against the growing list, so duplicates inside items are added once.
 */
fun <T> MutableList<T>.addIfNotEqual(items: List<T>?, identity: ((T)->Any?)? = null) {
    items?.forEach { item ->
        val isSame = any { (identity?.invoke(it) ?: it) == (identity?.invoke(item) ?: item) }
        if (!isSame) {
            add(item)
        }
    }
}

/**
 * Reads the annotation from the receiver's runtime class; a null receiver gives null.
 */
fun <T, A : Annotation> T.annotation(annotationClass: KClass<A>): A? {
    return this?.javaClass?.getAnnotation(annotationClass.java)
}

/**
 * Throws a RuntimeException naming the annotation and the receiver's class when it is absent.
 */
fun <T, A : Annotation> T.annotationOrThrow(annotationClass: KClass<A>): A {
    return annotation(annotationClass) ?: throw RuntimeException("Miss $annotationClass in ${this?.javaClass?.name}")
}

// Copies the elements into a new array typed with nullable elements
inline fun <reified T> Array<T>.arrayOrNulls(): Array<T?> {
    // Reified T lets arrayOfNulls build an array of the real element type.
    val result = arrayOfNulls<T>(size)
    forEachIndexed { index, item ->
        result[index] = item
    }
    return result
}

fun Any.debug(elseCall: (()->Unit)? = null, call: ()->Unit) {
    // Only the fallback is run; call is ignored
    elseCall?.invoke()
}

/**
 * Writes the receiver into a fresh Parcel, rewinds and reads it back with the receiver's class
 * loader, giving a new instance built by the class's Parcelable code; the parcel is recycled on
 * success and failure alike.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Parcelable> T.deepCopy(): T? {
    var copy: Parcelable? = null
    var parcel: Parcel? = null
    try {
        parcel = Parcel.obtain()
        parcel.writeParcelable(this, 0)
        // Without rewinding, reading would start after the written data.
        parcel.setDataPosition(0)
        copy = parcel.readParcelable(javaClass.classLoader)
    } catch (e: Exception) {
        // copy failed, null is returned
    }finally {
        parcel?.recycle()
    }
    return copy as T?
}

/**
 * On failure the same instance is returned, so the caller may end up sharing it.
 */
fun <T : Parcelable> T.deepCopyOrSelf(): T {
    return deepCopy() ?: this
}

/**
 * E.g. 5.elseNull { false } gives null, 5.elseNull { true } gives 5.
 */
fun <T> T.elseNull(predicate: () -> Boolean): T? {
    return if (predicate()) this else null
}

/**
 * element is only invoked when nothing matches; the new value is appended and returned. A matching
 * null element counts as absent, since firstOrNull then returns null.
 */
fun <T> MutableList<T>.firstOrAdd(element: ()->T, predicate: (T) -> Boolean): T {
    val first = firstOrNull(predicate)
    if (first == null) {
        val added = element()
        add(added)
        return added
    }
    return first
}

/**
 * E.g. 3 calls action(0), action(1), action(2); null, 0 or negative counts call nothing, and
 * results of action are discarded.
 */
inline fun <T> Int?.forloop(action: (index: Int) -> T) {
    if (this == null || this < 1) {
        return
    }
    for (index in 0 until this) {
        action(index)
    }
}

fun Uri.getFileName(): String {
    return FilePathUtils.getFileName(zbApp, this)
}

fun Uri.getFilePath(): String {
    // The Uri's own string is passed as the third argument to FilePathUtils.
    return FilePathUtils.getFilePathByUriNotEmpty(zbApp, this, this.toString())
}

fun Uri.getFileSize(): Long {
    return FilePathUtils.getFileSize(zbApp, this)
}

/**
 * Tries a field declared on the runtime class itself first, then a public field, which may be
 * inherited; the field is made accessible, and any failure gives null.
 */
fun Any.getField(name: String): Field? {
    return try {
        val clazz = this.javaClass
        val field = try {
            clazz.getDeclaredField(name)
        } catch (e: Exception) {
            clazz.getField(name)
        }
        field.isAccessible = true
        field
    } catch (e: Exception) {
        null
    }
}

/**
 * A null field or a failed read gives null.
 */
fun <T> Any.getFieldValue(field: Field?) : T? {
    return field?.getValue(this)
}

@JvmOverloads
fun Int.getResColor(context: Context = zbApp): Int {
    return ContextCompat.getColor(context, this)
}

@JvmOverloads
fun Int.getResDrawable(context: Context = zbApp): Drawable? {
    return ContextCompat.getDrawable(context, this)
}

@JvmOverloads
fun Int.getResString(context: Context = zbApp): String {
    return context.getString(this)
}

/**
 * Always formats against zbApp, with the given arguments.
 */
@JvmOverloads
fun Int.getResStringFormat(vararg array: Any): String {
    return zbApp.getString(this, *array)
}

/**
 * Same lookup as getField, starting from the direct superclass; null when there is none.
 */
fun Any.getSuperField(name: String): Field? {
    return try {
        val clazz = this.javaClass.superclass
        val field = try {
            clazz?.getDeclaredField(name)
        } catch (e: Exception) {
            clazz?.getField(name)
        }
        field?.isAccessible = true
        field
    } catch (e: Exception) {
        null
    }
}

@Suppress("UNCHECKED_CAST")
fun <T> Field.getValue(obj: Any): T? {
    return try {
        get(obj) as T?
    } catch (e: Exception) { null }
}

val <T : Any> T.xySimpleTag
    get() = javaClass.simpleName

val <T : Any> T.xyTag
    get() = javaClass.name

/**
 * Full class name with the given package prefix removed when present.
 */
val <T : Any> T.xyUiTag: String
    get() = javaClass.name.removePrefix("com.jiejing.")

/**
 * Two objects of one class with equal hashCode get the same tag.
 */
val <T : Any> T.xyUniqueTag: String
    get() = javaClass.simpleName + this.hashCode()

/**
 * Counts days from timeStamp to now as todayDay + yearDiff * 365 - dayDay and tests it against
 * distance; e.g. today day 10, timestamp day 360 of last year gives 10 + 365 - 360 = 15, so
 * distance 20 gives true. Later days in the current year give a negative count, which is below any
 * positive distance.
 */
fun isDayLessDistance(timeStamp: Long, distance: Int): Boolean {
    val today = Calendar.getInstance()
    val dayCalendar = Calendar.getInstance()
    dayCalendar.timeInMillis = timeStamp
    val todayDay = today[Calendar.DAY_OF_YEAR]
    val dayDay = dayCalendar[Calendar.DAY_OF_YEAR]
    if (dayCalendar[Calendar.YEAR] > today[Calendar.YEAR]) {
        return false
    }
    return todayDay + (today[Calendar.YEAR] - dayCalendar[Calendar.YEAR]) * 365 - dayDay < distance
}

/**
 * Nulls count as 0 on both sides, e.g. null.isGreaterOrEqual(-1) is true.
 */
fun Long?.isGreaterOrEqual(other: Long?): Boolean {
    return this.orZero() >= other.orZero()
}

fun isMainThread(): Boolean {
    // A thread without a Looper gets null from myLooper and so false.
    return Looper.myLooper() == Looper.getMainLooper()
}

fun Int?.isNegative(): Boolean {
    return (this ?: 0) < 0
}

fun CharSequence?.isNotBlank(): Boolean {
    return !isNullOrBlank()
}

fun <T> Collection<T>?.isNotEmpty(): Boolean {
    return !isNullOrEmpty()
}

fun Int?.isNullOrZero() : Boolean {
    return this == null || this == 0
}

fun Int?.isPositive(): Boolean {
    return (this ?: 0) > 0
}

fun KClass<*>.isSubClassOf(superClass: KClass<*>) : Boolean {
    // True when superClass is the receiver's own class, a superclass or an implemented interface.
    return superClass.java.isAssignableFrom(this.java)
}

// 是否今天
fun Long?.isToday() : Boolean {
    // A null timestamp counts as today.
    if (this == null) return true
    val today = Calendar.getInstance()
    val dayCalendar = Calendar.getInstance().apply { timeInMillis = this@isToday }
    if (dayCalendar[Calendar.YEAR] == today[Calendar.YEAR]) {
        // Same year and same day-of-year in the default time zone means today.
        val distance = today[Calendar.DAY_OF_YEAR] - dayCalendar[Calendar.DAY_OF_YEAR]
        return distance == 0
    }
    return false
}

fun <T> List<T>?.joinToSelfString(): String? {
    // A null list gives null, an empty list an empty string.
    return this?.joinToString(separator = "", transform = {it.toString()})
}

/**
 * A null or negative count gives an empty list; the capacity is only a size hint.
 */
inline fun <reified R> Int?.map(transform: (Int) -> R): List<R> {
    return mapTo(ArrayList<R>((this ?: 0).minimum(0)), transform)
}

inline fun <reified R : Any> Int?.mapNotNull(transform: (Int)->R?): List<R> {
    // Null results are dropped, so the list can be shorter than the count.
    return mapNotNullTo(ArrayList<R>((this ?: 0).minimum(0)), transform)
}

inline fun <reified R : Any, C : MutableCollection<in R>> Int?.mapNotNullTo(destination: C, transform: (Int)->R?): C {
    forloop { index->
        transform(index)?.let { item ->
            destination.add(item)
        }
    }
    return destination
}

inline fun <reified R, C : MutableCollection<in R>> Int?.mapTo(destination: C, transform: (Int)->R): C {
    forloop { index->
        destination.add(transform(index))
    }
    return destination
}

fun Int.maximum(maximum: Int): Int {
    // E.g. 7.maximum(5) is 5.
    return if (this > maximum) maximum else this
}

fun Int.minimum(minimum: Int): Int {
    // E.g. -3.minimum(0) is 0.
    return if (this > minimum) this else minimum
}

fun Boolean?.orFalse(): Boolean {
    return this ?: false
}

fun Int?.orInvalid() : Int {
    return this ?: -1
}

fun <T> List<T>.orNull() : List<T>? {
    return if (this.isEmpty()) null else this
}

fun Boolean?.orTrue(): Boolean {
    return this ?: true
}
fun Int?.orZero() : Int {
    return this ?: 0
}

/**
 * Null or unparsable input makes Color.parseColor throw, and defaultColor, transparent unless
 * given, is returned.
 */
fun String?.parseColor(@ColorInt defaultColor: Int = Color.TRANSPARENT): Int {
    return try {
        Color.parseColor(this)
    } catch (e: Exception) {
        defaultColor
    }
}

/**
 * positive is called only for values above 0; otherwise, or when it returns null, default is
 * returned, e.g. 0L gives default without calling positive.
 */
fun Long?.positive(default: CharSequence, positive: (Long)-> CharSequence?): CharSequence {
    var result: CharSequence = default
    if (this != null && this > 0L) {
        result = positive(this) ?: default
    }
    return result
}

fun Int.positiveOrEmpty(): String {
    return if (this > 0) "$this" else ""
}

fun Long.positiveOrNull(): Long? {
    return if (this > 0) this else null
}

fun Int.positiveOrZero(): Int {
    return if (this > 0) this else 0
}

fun Long?.positiveString(default: String, positive: (Long)-> String?): String {
    var result: String = default
    if (this != null && this > 0L) {
        result = positive(this) ?: default
    }
    return result
}

fun Int.rangeNum(minimum: Int, maximum: Int): Int {
    // The maximum test runs first, e.g. 12.rangeNum(0, 10) is 10 and -2.rangeNum(0, 10) is 0.
    return if (this > maximum) maximum else if (this < minimum) minimum else this
}

/**
 * Returns the first element whose key matches an earlier element's key, e.g. keys [1, 2, 1] return
 * the third element; a null list or all-distinct keys give null. comparator runs twice for each
 * element whose key is new.
 */
fun <T, R> List<T>?.repeatElement(comparator: (T)->R): T? {
    val repeatValues = ArrayList<R>()
    this?.forEach {
        if (repeatValues.contains(comparator(it))) {
            return it
        } else {
            repeatValues.add(comparator(it))
        }
    }
    return null
}

/**
 * Overwrites in place every element whose key equals item's key; nothing is added when none match.
 */
fun <T> MutableList<T>.replace(item: T, identity: ((T)->Any?)? = null) {
    listIterator().apply {
        while (hasNext()) {
            val next = next()
            val uniqueNewId = identity?.invoke(item) ?: item
            if ((identity?.invoke(next) ?: next) == uniqueNewId) {
                set(item)
            }
        }
    }
}

/**
 * Items are applied in order, so a later item with the same key overwrites an earlier one.
 */
fun <T> MutableList<T>.replace(items: List<T>?, identity: ((T)->Any?)? = null) {
    items?.forEach { item->
        replace(item, identity)
    }
}

/**
 * 根据类型判断替换某项数据
 */
fun <V : T, T : Any> Array<T>.replaceInstanceOf(element: V): Array<T> {
    // Matches the exact runtime class, not subclasses; only the first match is replaced, in a
    // copy, so the receiver array is unchanged, and with no match element is appended to a new
    // array.
    val index = indexOfFirst {
        element::class == it::class
    }
    return if (index != -1) {
        val clone = copyOf()
        clone[index] = element
        clone
    } else plus(element)
}

fun <T> MutableList<T>.replaceOrAdd(item: T, identity: ((T)->Any?)? = null) {
    var replace = false
    listIterator().apply {
        while (hasNext()) {
            val next = next()
            val uniqueNewId = identity?.invoke(item) ?: item
            if ((identity?.invoke(next) ?: next) == uniqueNewId) {
                set(item)
                replace=  true
            }
        }
    }
    // Every matching element is replaced; item is appended only when none matched.
    if(!replace) add(item)
}

fun <T> MutableList<T>.replaceOrAdd(items: List<T>?, identity: ((T)->Any?)? = null) {
    // An item whose key matches one appended earlier in this loop replaces it instead of being
    // added twice.
    items?.forEach { item->
        replaceOrAdd(item, identity)
    }
}

fun Context.restartApp() {
    // Relaunch the launcher activity in a new task, then kill the current process
    val intent = applicationContext.packageManager.getLaunchIntentForPackage(packageName)
    // With no launch intent for the package, nothing is started and the process keeps running.
    intent?.apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(this)
        Process.killProcess(Process.myPid())
        System.exit(0)
    }
}

/**
 * Byte size of the Bundle's parceled form, measured in a temporary Parcel that is recycled even if
 * writing throws.
 */
fun Bundle.sizeAsParcel(): Int {
    val parcel = Parcel.obtain()
    try {
        parcel.writeBundle(this)
        return parcel.dataSize()
    } finally {
        parcel.recycle()
    }
}

fun String?.toFileUri() : Uri {
    // Strings starting with content: are parsed as a Uri; anything else is taken as a file path.
    if (this == null) return Uri.EMPTY
    return if (this.startsWith("content:")) {
        Uri.parse(this)
    } else {
        Uri.fromFile(File(this))
    }
}

fun String.toPositiveIntOrNull(): Int? {
    // E.g. "12" gives 12, while "0", "-3" and "x" give null.
    return toIntOrNull()?.positiveOrNull()
}

fun String?.valid() : Boolean {
    // E.g. "  " is not valid.
    return this != null && trim().isNotEmpty()
}

fun (()->Unit).xyUniqueTagWith(any: Any): String {
    // The same lambda class with the same object gives the same tag.
    return "${any.hashCode()}${this.javaClass}"
}

fun Long?.zeroNull(): Long? {
    // Only exactly 0 becomes null; negatives pass through.
    return if (this == 0L) null else this
}

inline fun Int?.zeroOne(): Int {
    // Null or 0 becomes 1; negatives are kept.
    return if (this == null || this == 0) 1 else this
}

inline fun Double?.isNegative(): Boolean {
    return orZero() < 0
}

inline fun <T> Array<T>?.isNotEmpty(): Boolean {
    return !isNullOrEmpty()
}
inline fun Long?.isNullOrZero() : Boolean {
    return this == null || this == 0L
}

inline fun Long?.isPositive() : Boolean {
    return orZero() > 0
}
inline fun Long?.orZero() : Long {
    return this ?: 0L
}
/**
 * 如果大于 0 则返回自己，不然返回 null
 */
fun Int.positiveOrNull(): Int? {
    return if (this > 0) this else null
}

fun String?.valid(default: String): String {
    return if (valid()) this!! else default
}

fun Float?.zeroOne(): Float {
    return if (this == null || this == 0f) 1f else this
}

inline fun CharSequence?.isNotEmpty(): Boolean {
    // A string of spaces counts as non-empty.
    return !(this == null || this.length == 0)
}

inline fun Double?.isNullOrZero() : Boolean {
    // Null counts as zero.
    return orZero() == 0.00
}

inline fun Double?.isPositive() : Boolean {
    return orZero() > 0.00
}
inline fun Double?.orZero() : Double {
    return this ?: 0.00
}

fun Int?.positive(default: CharSequence, positive: (Long)-> CharSequence?): CharSequence {
    // Widens to Long and reuses the Long overload.
    return this?.toLong().positive(default, positive)
}

fun Double?.positiveString(default: String, positive: (Double)-> String?): String {
    var result: String = default
    if (this != null && this > 0.0) {
        result = positive(this) ?: default
    }
    return result
}

inline fun Long?.zeroOne(): Long {
    return if (this == null || this == 0L) 1L else this
}

inline fun BigDecimal?.isPositive() : Boolean {
    // Compared through the Double value; null is not positive.
    return this?.toDouble().isPositive()
}
inline fun Double?.zeroOne(): Double {
    return if (this == null || this == 0.00) 1.00 else this
}

fun Int?.positiveString(default: String, positive: (Long)-> String?): String {
    // Widens to Long and reuses the Long overload.
    return this?.toLong().positiveString(default, positive)
}
