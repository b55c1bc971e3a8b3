/*
 * Gives the copied library code the small types and forwarding helpers it calls. These cover
 * per-button animator bookkeeping, an in-memory item store, safe-parcel readers and writers, and a
 * creator for offer summaries. They also cover a once-a-day consent gate, a task continuation
 * runner, immutable lists and iterators, and a few Android wrappers. Most declarations are empty
 * shells or interfaces, and those with code either forward to one library call or enforce a small
 * rule. Shared mutable state sits in ActivityUtils.animators, KeyRegistry.keyMap, ConsentStore's
 * preferences and static instance, and DefaultLogSink's message set.
 */
package com.cymeren.kkiosk

import android.animation.Animator
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.IInterface
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.graphics.TypefaceCompatUtil
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleObserver
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.internal.button.DialogActionButton
import com.afollestad.materialdialogs.internal.main.DialogLayout
import com.airbnb.lottie.parser.moshi.JsonReader
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.Task
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference

// The smallest declarations that the copies of Play services, Firebase, Guava, Lottie, material-dialogs,
// progressbutton, AndroidX and protobuf internals (and the small orphans) in this package call, with
// only the members they use; their libraries keep these private or publish them under no usable name.

// progressbutton keeps its lifecycle holder private to its file.
class ProgressButtonHolder(val textView: WeakReference<TextView>) : LifecycleObserver
class DrawableHolder(var drawable: Drawable?)
/**
 * Cancels every animator recorded for the view and drops its entry, so a view with none recorded
 * is left alone.
 */
fun clearButtonState(view: TextView) {
    ActivityUtils.animators.remove(view)?.forEach { it.cancel() }
}
class ColorTransition
object ViewAnimationState {
    /**
     * Creates the view's list on first use, so starting two animators on one view records both.
     */
    fun markStarted(view: TextView, animator: Animator) {
        ActivityUtils.animators.getOrPut(view) { mutableListOf() }.add(animator)
    }
    fun markEnded(view: TextView, animator: Animator) {
        // Removes only this animator; the view's entry stays, even if now empty, until clear runs.
        ActivityUtils.animators[view]?.remove(animator)
    }
    fun clear(view: TextView) {
        // Drops the view's entry only when no animator is left in it, so an animation still
        // running keeps its record.
        if (ActivityUtils.animators[view].isNullOrEmpty()) ActivityUtils.animators.remove(view)
    }
}

// Koin definitions and small orphans.
class ContextServiceConfig
class ContextService(val context: Context, val config: ContextServiceConfig)
class FsItem
enum class EnumEntry { DEFAULT }
class DeclarationNode
class Key
object KeyRegistry { val keyMap = HashMap<String, Any>() }
object KeyUtils { fun computeKey(key: Key): String = key.toString() }
class StorageKey
class StoredItem
class DefaultItemStorage : ItemStorage {
    private val stored = HashMap<StorageKey, List<StoredItem>>()
    /**
     * Saving again under the same key replaces the earlier list; nothing is merged.
     */
    override fun saveItems(key: StorageKey, items: List<StoredItem>) { stored[key] = items }
    /**
     * A key never saved gives an empty list rather than null.
     */
    override fun loadItems(key: StorageKey): List<StoredItem> = stored[key].orEmpty()
}
class DelegateItem
interface DelegateHolder {
    val outer: Outer
    interface Outer { fun onItem(item: DelegateItem) }
}
class ScopeEntry
interface ScopeTarget { fun attach(entry: ScopeEntry) }
interface OuterValueHolder {
    val outer: Values
    interface Values { fun leadingValues(): List<Any?>; fun trailingValues(): List<Any?> }
}
/**
 * Joins the two lists into a new one, first then second; neither input is changed.
 */
fun Extensions.concat(first: List<Any?>, second: List<Any?>): List<Any?> = first + second

// The helpers several copies call under one name: Guava checks, Play services versions and safe-parcel
// reading, material-dialogs action buttons (Polarity is the local name of WhichButton).
object CommonUtils {
    @JvmStatic fun isAtLeastO(): Boolean = PlatformVersion.isAtLeastO()
    /**
     * Returns the element itself when non-null; the index appears only in the exception message.
     */
    @JvmStatic fun checkElementNotNull(element: Any?, index: Int): Any = element ?: throw NullPointerException("at index $index")
    /**
     * The index may equal size, which marks the position after the last element: with size 3,
     * index 3 passes and 4 throws.
     */
    @JvmStatic fun checkPositionIndex(index: Int, size: Int) {
        if (index < 0 || index > size) throw IndexOutOfBoundsException("index $index, size $size")
    }
    @JvmStatic fun checkPositionIndexes(start: Int, end: Int, size: Int) {
        // Accepts any range with 0 <= start <= end <= size, so an empty range such as 2..2 of size
        // 2 passes.
        if (start < 0 || end < start || end > size) throw IndexOutOfBoundsException("$start..$end, size $size")
    }
    /**
     * Uses Kotlin ==, so two nulls are equal and otherwise the first argument's equals decides.
     */
    @JvmStatic fun equal(first: Any?, second: Any?): Boolean = first == second
    @JvmStatic fun validateObjectHeader(parcel: Parcel): Int = SafeParcelReader.validateObjectHeader(parcel)
    @JvmStatic fun createString(parcel: Parcel, header: Int): String? = SafeParcelReader.createString(parcel, header)
    @JvmStatic fun <T : Parcelable> createParcelable(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): T? =
        SafeParcelReader.createParcelable(parcel, header, creator)
    @JvmStatic fun skipUnknownField(parcel: Parcel, header: Int) = SafeParcelReader.skipUnknownField(parcel, header)
    @JvmStatic fun ensureAtEnd(parcel: Parcel, end: Int) = SafeParcelReader.ensureAtEnd(parcel, end)
    /**
     * Maps by ordinal, so Polarity's constants must keep the same order as WhichButton's for each
     * to pick the matching button.
     */
    fun getActionButton(dialog: MaterialDialog, which: Polarity): DialogActionButton =
        dialog.getActionButton(WhichButton.values()[which.ordinal])
    fun isVisible(view: View): Boolean = view.visibility == View.VISIBLE
}
/**
 * Replaces the layout's corner radii array with the one given; the array is stored, not copied.
 */
fun DialogLayout.setCornerRadii(radii: FloatArray) { cornerRadii = radii }

// Play services safe-parcel reading and writing under the names the creators use.
object ParcelReader {
    /**
     * Reads the object header and returns the parcel position where this object ends, which the
     * caller loops up to and passes to ensureAtEnd.
     */
    @JvmStatic fun validateHeader(parcel: Parcel): Int = SafeParcelReader.validateObjectHeader(parcel)
    @JvmStatic fun readInt(parcel: Parcel, header: Int): Int = SafeParcelReader.readInt(parcel, header)
    @JvmStatic fun readBoolean(parcel: Parcel, header: Int): Boolean = SafeParcelReader.readBoolean(parcel, header)
    @JvmStatic fun readString(parcel: Parcel, header: Int): String? = SafeParcelReader.createString(parcel, header)
    @JvmStatic fun skipField(parcel: Parcel, header: Int) = SafeParcelReader.skipUnknownField(parcel, header)
    @JvmStatic fun ensureAtEnd(parcel: Parcel, end: Int) = SafeParcelReader.ensureAtEnd(parcel, end)
}
object ParcelHelper {
    @JvmStatic fun checkNotNull(value: Any?) = Preconditions.checkNotNull(value)
    /**
     * Returns the start position that finishObjectHeader needs to go back and fill in the object's
     * length, so each begin call must be paired with a finish call.
     */
    @JvmStatic fun beginObjectHeader(parcel: Parcel): Int = SafeParcelWriter.beginObjectHeader(parcel)
    @JvmStatic fun finishObjectHeader(parcel: Parcel, start: Int) = SafeParcelWriter.finishObjectHeader(parcel, start)
    @JvmStatic fun writeString(parcel: Parcel, id: Int, value: String?, writeNull: Boolean) =
        SafeParcelWriter.writeString(parcel, id, value, writeNull)
    @JvmStatic fun writeParcelable(parcel: Parcel, id: Int, value: Parcelable?, flags: Int, writeNull: Boolean) =
        SafeParcelWriter.writeParcelable(parcel, id, value, flags, writeNull)
    @JvmStatic fun writeLong(parcel: Parcel, id: Int, value: Long) = SafeParcelWriter.writeLong(parcel, id, value)
    @JvmStatic fun writeBoolean(parcel: Parcel, id: Int, value: Boolean) = SafeParcelWriter.writeBoolean(parcel, id, value)
    @JvmStatic fun validateObjectHeader(parcel: Parcel): Int = SafeParcelReader.validateObjectHeader(parcel)
    @JvmStatic fun createString(parcel: Parcel, header: Int): String? = SafeParcelReader.createString(parcel, header)
    @JvmStatic fun readInt(parcel: Parcel, header: Int): Int = SafeParcelReader.readInt(parcel, header)
    @JvmStatic fun skipUnknownField(parcel: Parcel, header: Int) = SafeParcelReader.skipUnknownField(parcel, header)
    @JvmStatic fun ensureAtEnd(parcel: Parcel, end: Int) = SafeParcelReader.ensureAtEnd(parcel, end)
}
abstract class ParcelableBase : AbstractSafeParcelable()
open class BlankParcelable : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {}
}
class BlankCreator<T : BlankParcelable>(private val type: Class<T>) : Parcelable.Creator<T> {
    /**
     * Reads nothing from the parcel and builds a fresh object with the type's no-argument
     * constructor, so every field keeps its default.
     */
    override fun createFromParcel(source: Parcel): T = type.getDeclaredConstructor().newInstance()
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int) = java.lang.reflect.Array.newInstance(type, size) as Array<T?>
}
class LocationInfo : BlankParcelable() { companion object { @JvmField val CREATOR = BlankCreator(LocationInfo::class.java) } }
class ProductInfo : BlankParcelable() { companion object { @JvmField val CREATOR = BlankCreator(ProductInfo::class.java) } }

/** Reads what OfferSummary.writeToParcel writes: field ids 2 to 12 in declaration order. */
class OfferSummaryCreator : Parcelable.Creator<OfferSummary> {
    /**
     * Starts from an all-empty summary and fills in only the fields present in the parcel, so a
     * missing id leaves its null, 0 or false default.
     */
    override fun createFromParcel(parcel: Parcel): OfferSummary {
        val end = SafeParcelReader.validateObjectHeader(parcel)
        val summary = OfferSummary(null, null, null, 0, false, null, null, 0, null, 0, null)
        // Each pass reads one field header and consumes that field, so the loop stops at the end
        // position returned by the object header.
        while (parcel.dataPosition() < end) {
            val header = SafeParcelReader.readHeader(parcel)
            when (SafeParcelReader.getFieldId(header)) {
                2 -> summary.title = SafeParcelReader.createString(parcel, header)
                3 -> summary.subtitle = SafeParcelReader.createString(parcel, header)
                4 -> summary.location = SafeParcelReader.createParcelable(parcel, header, LocationInfo.CREATOR)
                5 -> summary.timestamp = SafeParcelReader.readLong(parcel, header)
                6 -> summary.enabled = SafeParcelReader.readBoolean(parcel, header)
                7 -> summary.note = SafeParcelReader.createString(parcel, header)
                8 -> summary.primaryAmount = SafeParcelReader.createParcelable(parcel, header, ProductInfo.CREATOR)
                9 -> summary.validUntil = SafeParcelReader.readLong(parcel, header)
                10 -> summary.secondaryAmount = SafeParcelReader.createParcelable(parcel, header, ProductInfo.CREATOR)
                11 -> summary.expiresAt = SafeParcelReader.readLong(parcel, header)
                12 -> summary.tertiaryAmount = SafeParcelReader.createParcelable(parcel, header, ProductInfo.CREATOR)
                else -> SafeParcelReader.skipUnknownField(parcel, header)
            }
        }
        // Throws when the reads did not land exactly on the object's end, which catches a mismatch
        // between the writer and this reader.
        SafeParcelReader.ensureAtEnd(parcel, end)
        return summary
    }

    override fun newArray(size: Int) = arrayOfNulls<OfferSummary>(size)
}
object ResultTypes { class Segment(val value: String?, val label: String?, val type: Int) }
object SegmentHolder {
    class ImageInfo(
        val value2: Int, val value3: Int, val value4: Int, val value5: Int, val value6: Int, val value7: Int,
        val flag: Boolean, val text: String?
    )
}
object ProductModels {
    class ImageInfo : BlankParcelable() { companion object { @JvmField val CREATOR = BlankCreator(ImageInfo::class.java) } }
    class ProductData(
        val field2: String?, val field3: String?, val field4: String?, val field5: String?, val field6: String?,
        val field7: ImageInfo?, val field8: ImageInfo?
    )
}

// Firebase: the app record, the heartbeat consent store, the install-referrer binder.
interface ThreadChecker { fun assertOnThread() }
class LogChannel { fun warn(message: String, arg: Any?) { Log.w("FA", "$message $arg") } }
class AppLogger { @JvmField val warnings = LogChannel() }
interface AppContext {
    fun getThreadChecker(): ThreadChecker
    fun getLogger(): AppLogger
}
object Strings { @JvmStatic fun isEqual(first: String?, second: String?): Boolean = first == second }
object LogMessages { @JvmStatic fun sanitize(value: String?): Any? = value }
interface ConsentProvider {
    enum class ConsentStatus { NONE, SDK, GLOBAL, COMBINED }
    fun checkConsent(appKey: String): ConsentStatus
}
class ConsentStore(context: Context) {
    private val preferences = context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE)

    /** True at most once a day per key. */
    @Synchronized fun isAllowed(key: String, millis: Long): Boolean {
        // With no stored time the default is -1, so the first call always passes. If the key was
        // stored at time T, a call at T plus one hour finds 3600000 below a day of milliseconds
        // and answers false.
        if (millis - preferences.getLong(key, -1) < 86400000) return false
        // The time is written only when the call answers true, so refused calls do not push the
        // next allowed time later.
        preferences.edit().putLong(key, millis).apply()
        return true
    }

    /**
     * A process-wide slot shared by every caller that reads or assigns it.
     */
    companion object { @JvmField var instance: ConsentStore? = null }
}
open class BaseBinder(descriptor: String?) : Binder(), IInterface {
    /**
     * The binder is its own interface, so local callers get this object back directly.
     */
    override fun asBinder(): IBinder = this
}
interface InstallReferrerService : IInterface
class InstallReferrerServiceProxy(private val remote: IBinder) : InstallReferrerService {
    override fun asBinder(): IBinder = remote
}
class FragmentHost(val manager: FragmentManager)
open class BaseDialogFragment : DialogFragment() {
    @JvmField var showsDialog = true
    /**
     * Unwraps the host and shows the dialog with its FragmentManager under the given tag.
     */
    open fun show(manager: FragmentHost, tag: String?) = show(manager.manager, tag)
}

// Play services tasks: the continuation's listeners and sources.
interface CancelListener { fun onCanceled() }
interface FailureListener { fun onSetCancelled(); fun setException(exception: Exception) }
interface ResultListener<T> { fun setResult(result: T) }
interface TaskSource<T> { fun onComplete(task: Task<T>) }
fun interface TaskContinuation<T, R> { fun then(task: Task<T>): R }
interface CompletableTask<T> {
    fun setCanceled()
    fun setResult(result: T)
    fun setException(exception: Exception)
}
/**
 * Runs the continuation on the finished task and reports its value, or any Exception it throws, to
 * the owner.
 */
class CompletionRunnable<T, R>(val owner: ContinuationTask<T, R>, val task: Task<T>) : Runnable {
    override fun run() {
        try {
            // setResult sits inside the try, so an Exception thrown while setting the result is
            // also reported through setException.
            owner.setResult(owner.continuation.then(task))
        } catch (e: Exception) {
            owner.setException(e)
        }
    }
}

// protobuf.
interface CodePredicate { fun test(i: Int): Boolean }
fun interface NumberLookup { fun forNumber(number: Int): Any? }
/**
 * Every number looks up to null, so no code is known to this map.
 */
object ErrorCode { @JvmField val valueMap = NumberLookup { null } }
interface ExtensionContainer<T : ExtensionContainer<T>>
interface CodedOutput
interface MessageBase { interface Extension<A, B> }

// Lottie.
interface ValueParser { @Throws(IOException::class) fun parseScaled(reader: JsonReader, scale: Float): Any }
object JsonUtils { @JvmStatic fun nextDouble(reader: JsonReader): Double = reader.nextDouble() }
interface LogSink
/**
 * The set is static, so it is shared by every DefaultLogSink in the process.
 */
class DefaultLogSink : LogSink { companion object { @JvmField val loggedMessages = HashSet<String>() } }

// Guava.
open class BaseImmutableMap<K, V>(val builder: MapBuilder, val size: Int)
interface MapInterface<K, V>
class MapBuilder
class ImmutableItems<T> { companion object { @JvmField val EMPTY = ImmutableItems<Any>() } }
abstract class Optional<T> {
    abstract fun isPresent(): Boolean
    abstract fun get(): T
}
abstract class ImmutableCollection<E> : java.util.AbstractCollection<E>() {
    abstract fun unmodifiableIterator(): UnmodifiableIterator<E>
    open fun copyIntoArray(dst: Array<Any?>, offset: Int): Int {
        // Writes each element in iteration order starting at offset; dst must have room for offset
        // + size slots.
        forEachIndexed { i, element -> dst[offset + i] = element }
        // Returns the next free index: with offset 2 and three elements, slots 2 to 4 are filled
        // and 5 is returned.
        return offset + size
    }
}
abstract class UnmodifiableIterator<E> : MutableIterator<E> {
    /**
     * Every subclass refuses removal, so these iterators never change the collection.
     */
    final override fun remove() = throw UnsupportedOperationException()
}
abstract class UnmodifiableListIterator<E> : UnmodifiableIterator<E>(), MutableListIterator<E> {
    final override fun add(element: E) = throw UnsupportedOperationException()
    final override fun set(element: E) = throw UnsupportedOperationException()
}
class ImmutableListIterator<E>(private val list: List<E>, private var position: Int) : UnmodifiableListIterator<E>() {
    override fun hasNext() = position < list.size
    /**
     * position is the index of the next element, and next reads there before advancing, so
     * position 0 over [a, b] gives a and then b.
     */
    override fun next(): E = if (hasNext()) list[position++] else throw NoSuchElementException()
    override fun hasPrevious() = position > 0
    /**
     * Moves back first and then reads: after two calls to next, previous returns b and leaves
     * position at 1.
     */
    override fun previous(): E = if (hasPrevious()) list[--position] else throw NoSuchElementException()
    override fun nextIndex() = position
    override fun previousIndex() = position - 1
}
class RegularImmutableList<E>(private val elements: Array<Any?>, private val length: Int) : ImmutableList<E>() {
    /**
     * length, not the array's size, decides the list's size, so slots past it are never exposed
     * through size.
     */
    override val size get() = length
    @Suppress("UNCHECKED_CAST")
    override fun get(index: Int): E = elements[index] as E
    /**
     * One shared empty list, backed by a zero-length array.
     */
    companion object { @JvmField val EMPTY = RegularImmutableList<Any?>(arrayOfNulls(0), 0) }
}
class ImmutableSubList<E>(private val parent: ImmutableList<E>, private val offset: Int, private val length: Int) :
    ImmutableList<E>() {
    override val size get() = length
    /**
     * Shifts the index by offset: a sublist at offset 2 of [a, b, c, d] maps its index 0 to c.
     */
    override fun get(index: Int): E = parent[offset + index]
}

// AndroidX notification styles.
interface NotificationBuilder
class CompatBuilder(@JvmField val builder: Notification.Builder) : NotificationBuilder
abstract class NotificationStyle {
    @JvmField var bigContentTitle: CharSequence? = null
    @JvmField var summaryTextSet = false
    @JvmField var summaryText: CharSequence? = null
    abstract fun apply(builder: NotificationBuilder)
}

// AndroidX typefaces.
class FontFamilyEntry
object FontsProvider { class FontFile(@JvmField val weight: Int, @JvmField val italic: Boolean) }
object TypefaceUtil {
    @JvmStatic fun getTempFile(context: Context): File? = TypefaceCompatUtil.getTempFile(context)
    @JvmStatic fun copyToFile(file: File, input: InputStream): Boolean = TypefaceCompatUtil.copyToFile(file, input)
    @JvmStatic fun copyToFile(file: File, resources: Resources, id: Int): Boolean =
        TypefaceCompatUtil.copyToFile(file, resources, id)
}

// Play services: one bound service and the manager that owns its bindings.
object ConnectionSupervisor {
    class ServiceKey(val action: String, @JvmField val bindFlags: Int) {
        /**
         * The intent carries the key's action but is limited to this app's own package, so only
         * this app's components can match it.
         */
        fun toIntent(context: Context): Intent = Intent(action).setPackage(context.packageName)
    }
}
class ConnectionHelper {
    /**
     * Returns the platform's answer on whether the bind started, with the flags passed through
     * unchanged.
     */
    fun bind(context: Context, intent: Intent, connection: ServiceConnection, flags: Int): Boolean =
        context.bindService(intent, connection, flags)
}
class ServiceConnectionManager(@JvmField val context: Context) {
    @JvmField val connectionHelper = ConnectionHelper()
    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * Five seconds, in milliseconds.
     */
    @JvmField val timeoutMillis = 5000L
    /**
     * A plain object used only as a monitor for locking.
     */
    @JvmField val lock = Any()
}

// Material: the app bar under the name its insets listener uses.
interface WindowInsetsListener : OnApplyWindowInsetsListener
open class AppBarLayout(context: Context, attrs: AttributeSet? = null) :
    com.google.android.material.appbar.AppBarLayout(context, attrs) {
    @JvmField var lastInsets: WindowInsetsCompat? = null
    /**
     * A change of insets asks for a fresh layout pass of the bar.
     */
    fun onInsetsChanged() = requestLayout()
}
/** protobuf's SmallSortedMap as the owner of its entries; it refuses changes once made immutable. */
open class SortedMapOwner {
    var isImmutable = false
    /**
     * Throws once the owner has been marked immutable, so each mutating path must call this before
     * changing anything.
     */
    companion object { @JvmStatic fun checkMutable(owner: SortedMapOwner) { if (owner.isImmutable) throw UnsupportedOperationException() } }
}
/** The string joiner R8 puts behind concatenations: the parts in order, in a builder of the given capacity. */
object StringHelper { @JvmStatic fun concat(capacity: Int, vararg parts: String): String = parts.joinTo(StringBuilder(capacity), "").toString() }
