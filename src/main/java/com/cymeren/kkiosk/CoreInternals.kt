/*
 * Supplies the small types, extension properties and helpers that the copied library code in this
 * package compiles against. Most declarations are interfaces or empty shells, and a few carry real
 * logic. CircularBuffer's addLast and removeFirstOrNull share the buffer's head, tail and elements
 * fields and keep its size a power of two. WatchdogTimeout.withTimeout brackets a block with enter
 * and exit. LinkedNode exposes its _next field to compare-and-set through a static field updater.
 * checkOffsetAndCount and regionMatchesImpl are pure bounds checks.
 */
package com.cymeren.kkiosk

// The smallest declarations that the copies of Kotlin stdlib, coroutines, okio, OkHttp, Retrofit, RxJava and
// Koin internals in this package call, with only the members they use.

import java.io.IOException
import java.nio.charset.Charset
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import okhttp3.internal.tls.CertificateChainCleaner
import org.koin.core.KoinApplication

abstract class BaseTask(val name: String, val cancelable: Boolean) { abstract val delayMillis: Long }
abstract class ScheduledTask(val name: String?, val cancelable: Boolean) { abstract fun getTimeoutMillis(): Long }
interface ConnectionWriter { fun sendFrame(outFinished: Boolean, streamId: Int, errorCode: Int) }
interface ApplicationHolder { val application: android.app.Application }
/**
 * Uses the runtime class, so a subclass instance reports the subclass's name; Java gives an empty
 * simple name for an anonymous class.
 */
val Any.classSimpleName: String get() = this::class.java.simpleName
/**
 * Built from the identity hash, so an overridden hashCode has no effect; the hex has no padding,
 * e.g. 255 gives "ff".
 */
val Any.hexAddress: String get() = Integer.toHexString(System.identityHashCode(this))
/**
 * Forwards to the extension properties and the Koin DSL, so Java-style callers can reach them as
 * plain members of one object.
 */
object KoinHelper {
    fun classSimpleName(value: Any) = value.classSimpleName
    fun hexAddress(value: Any) = value.hexAddress
    fun module(moduleDeclaration: org.koin.dsl.ModuleDeclaration) = org.koin.dsl.module(moduleDeclaration = moduleDeclaration)
    // Wraps the context as the only injection parameter, so a definition reading its first
    // parameter receives this Context.
    fun fromContext(context: android.content.Context) = org.koin.core.parameter.parametersOf(context)
}
interface Selector
object SelectorFlags { const val enabled = false }
/**
 * secondary is fixed to DirectSelector, whatever SelectorFlags says.
 */
object SchedulerSelector : Selector { val secondary: Selector = DirectSelector }
object PoolSelector : Selector
object DirectSelector : Selector
/**
 * Holds no elements: get always answers null, fold hands back initial without ever running
 * operation, and removing any key leaves the same object.
 */
object EmptyCoroutineContext : CoroutineContext {
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = null
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = initial
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = this
}
/**
 * Drops the accumulated context and keeps only the new element, so folding elements A, B and C
 * through it ends with C alone.
 */
object PlusAccumulator : (CoroutineContext, CoroutineContext.Element) -> CoroutineContext {
    override fun invoke(acc: CoroutineContext, element: CoroutineContext.Element): CoroutineContext = element
}
abstract class BaseContextElement(private val elementKey: CoroutineContext.Key<*>?) : CoroutineContext.Element {
    /**
     * Reading key throws a NullPointerException when the element was built with a null key, so
     * subclasses that pass null must override key.
     */
    override val key: CoroutineContext.Key<*> get() = elementKey!!
}
interface Indexed { fun at(index: Int): Any }
object EmptyIterator : Iterator<Nothing> {
    override fun hasNext() = false
    override fun next(): Nothing = throw NoSuchElementException()
}
object ToStringHelper { fun start(text: String) = StringBuilder(text) }
/**
 * Answers false when either offset is negative or either range runs past its text's end, before
 * comparing any characters. For example "Hello" from 1 against "ELL" from 0 with length 3 and
 * ignoreCase true gives true. With a zero length and valid offsets, it is true with nothing
 * compared.
 */
fun CharSequence.regionMatchesImpl(thisOffset: Int, other: CharSequence, otherOffset: Int, length: Int, ignoreCase: Boolean): Boolean =
    thisOffset >= 0 && otherOffset >= 0 && thisOffset + length <= this.length && otherOffset + length <= other.length &&
        (0 until length).all { this[thisOffset + it].equals(other[otherOffset + it], ignoreCase) }
abstract class CancelHandler : (Throwable?) -> Unit
abstract class JobNode<J : Job>(@JvmField val job: J) : (Throwable?) -> Unit
object UninitializedMarker
val UNINITIALIZED_VALUE = UninitializedMarker
object ReverseComparator : Comparator<Comparable<Any>> {
    /**
     * Swaps the arguments: compare(1, 2) is 2.compareTo(1), which is positive, so larger values
     * sort first.
     */
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
    /**
     * Returns NaturalComparator directly instead of wrapping this comparator again.
     */
    override fun reversed(): Comparator<Comparable<Any>> = NaturalComparator
}
interface RequestAuthenticator { fun authenticate(call: ConnectionRoute, route: okhttp3.Route): okhttp3.Request? }
interface ExecutionPolicy {
    fun mode(): ExecutionMode
    fun release()
}
enum class ExecutionMode { NON_BLOCKING }
object DefaultCharsets { val DEFAULT: Charset = Charsets.UTF_8 }
class Segment {
    var next: Segment? = null
    var prev: Segment? = null
    var shared = false
    var pos = 0
    var limit = 0
}
class ByteChunkBuffer {
    var head: Segment? = null
    var size = 0L
}
open class SinkTimeout {
    var timeoutNanos = 0L
    var hasDeadline = false
    private var deadline = 0L
    fun deadlineNanoTime() = deadline
}
/**
 * exit() runs once on each path that ends with a result or an IOException, and its answer decides
 * whether a timeout exception replaces the outcome. An IOException thrown after the deadline is
 * handed to newTimeoutException.
 */
inline fun <T> WatchdogTimeout.withTimeout(block: () -> T): T {
    enter()
    val result = try {
        block()
    } catch (e: java.io.IOException) {
        throw if (exit()) newTimeoutException(e) else e
    }
    // Even when the block returns normally, an expired timeout throws and the late result is
    // discarded.
    if (exit()) throw newTimeoutException(null)
    return result
}
object CharSequenceUtils { fun substring(text: CharSequence, range: IntRange) = text.substring(range) }
class Outcome<out T>(val value: Any?) { class Failure(val exception: Throwable) }
fun createFailure(exception: Throwable): Any = Outcome.Failure(exception)
object NanoClock
interface ClockMark
abstract class AbstractClock { class Mark(val startedAt: Long, val timeSource: NanoClock, val offset: Double) : ClockMark }
interface CertificateIndex { fun findByIssuerAndSignature(cert: java.security.cert.X509Certificate): java.security.cert.X509Certificate? }
interface CertificateChecker { val chainCleaner: CertificateChainCleaner? }
abstract class UByteIterator : Iterator<kotlin.UByte> {
    final override fun next() = nextUByte()
    abstract fun nextUByte(): kotlin.UByte
}
interface JavaClassContainer { val javaClass: Class<*> }
interface ValueWrapper { val value: Any? }
class UnsignedByteArray {
    class ElementIterator(@JvmField val array: ByteArray) : UByteArrayIterator() {
        var index = 0
        /**
         * index is the position of the next byte, so an empty array reports no elements straight
         * away.
         */
        override fun hasNext() = index < array.size
    }
}
/**
 * Example: with size 10 and offset 4, a byteCount of 6 passes because 10 - 4 = 6, and 7 throws.
 * Comparing size - offset against byteCount cannot overflow, because offset is already known to
 * lie between 0 and size.
 */
fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    // offset or byteCount is negative exactly when either value has its sign bit set, so one
    // comparison rejects both negative cases.
    if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}
/**
 * Returns true on the main looper. Off it, the observer is ended with an IllegalStateException
 * naming the current thread, and the method returns false so the caller stops.
 */
fun checkMainThread(observer: io.reactivex.Observer<*>): Boolean {
    if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) return true
    // onSubscribe comes first because an Rx observer must receive a subscription before any
    // terminal event.
    observer.onSubscribe(io.reactivex.disposables.Disposables.empty())
    observer.onError(IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name))
    return false
}
open class Platform {
    /**
     * Indexes every issuer that the trust manager accepts, so chain lookups search that set.
     */
    open fun buildTrustRootIndex(trustManager: X509TrustManager): CertificateIndex =
        TrustedCertificateIndex(*trustManager.acceptedIssuers)
    open fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<okhttp3.Protocol>) {}
    open fun getSelectedProtocol(socket: SSLSocket): String? = null
    open fun isCleartextTrafficPermitted(hostname: String) = true
    /**
     * Evaluated once, when the companion loads, from the VM name property.
     */
    companion object { val isAndroid = "Dalvik" == System.getProperty("java.vm.name") }
}
/**
 * Every lookup is delegated to a TrustedCertificateIndex built from the trust manager's accepted
 * issuers.
 */
class AndroidTrustRootIndex(trustManager: X509TrustManager, val extensions: android.net.http.X509TrustManagerExtensions) :
    CertificateIndex by TrustedCertificateIndex(*trustManager.acceptedIssuers)
/**
 * Reports no support for any socket and configures nothing; the four adapters below inherit this
 * unchanged.
 */
open class PlatformSocketAdapter : TlsSocketAdapter {
    override fun isSupported() = false
    override fun isTlsSupported(sslSocket: SSLSocket) = false
    override fun getSelectedProtocol(socket: SSLSocket): String? = null
    override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<okhttp3.Protocol>) {}
}
class AndroidSocketAdapter : PlatformSocketAdapter()
class ConscryptSocketAdapter : PlatformSocketAdapter()
class PlayProviderSocketAdapter(val packageName: String) : PlatformSocketAdapter()
class BouncyCastleSocketAdapter : PlatformSocketAdapter()
object DebugFlags {
    const val assertionsEnabled = false
    const val isEnabled = false
}
abstract class OperationBase { abstract fun perform(affected: Any?): Any? }
interface StateOwner { fun currentState(): Any? }
interface ExpectedStateOp {
    val target: StateOwner
    val expected: Any?
}
open class LinkedNode {
    /**
     * A new node links to itself. The field must stay volatile and non-private (JvmField) for the
     * field updater to reach it by name.
     */
    @Volatile @JvmField var _next: Any = this
    val next: Any get() = _next
    /**
     * The cast fails with ClassCastException when _next holds anything other than a LinkedNode.
     */
    val nextNode: LinkedNode get() = _next as LinkedNode
    open fun finishAdd(next: LinkedNode) {}
    abstract class AddOp(@JvmField val newNode: LinkedNode) : AtomicOperation<LinkedNode>() { @JvmField var oldNext: LinkedNode? = null }
    companion object {
        /**
         * The updater finds the field by the string "_next", so renaming the property makes class
         * initialization fail.
         */
        @JvmField val nextUpdater: AtomicReferenceFieldUpdater<LinkedNode, Any> =
            AtomicReferenceFieldUpdater.newUpdater(LinkedNode::class.java, Any::class.java, "_next")
    }
}
interface DefinitionScope { fun save(definition: BeanDefinition) }
interface DependencyModule {
    val rootScope: DefinitionScope
    fun createOptions(override: Boolean, createdAtStart: Boolean): Any?
}
class BeanDefinition(val scope: DefinitionScope, val primaryType: kotlin.reflect.KClass<*>, val qualifier: Any?,
    val definition: (org.koin.core.scope.Scope, ParametersHolder) -> Any?, val kind: DefinitionKind,
    val secondaryTypes: List<kotlin.reflect.KClass<*>>, val options: Any?)
enum class DefinitionKind { Single }
object SystemProperties { val LINE_SEPARATOR: String = System.lineSeparator() }
abstract class BaseContinuation(@JvmField val completion: Continuation<Any?>?) : Continuation<Any?> { open fun releaseIntercepted() {} }
object ReleasedContinuation : Continuation<Any?> {
    override val context: CoroutineContext get() = error("This continuation is already complete")
    override fun resumeWith(result: Result<Any?>) { error("This continuation is already complete") }
}
val ContinuationTransformer.Key.KEY: ContinuationTransformer.Key get() = this
interface BufferedSink : okio.Sink, java.nio.channels.WritableByteChannel {
    fun buffer(): okio.Buffer
    @Throws(IOException::class) fun writeUtf8(string: String): BufferedSink
    @Throws(IOException::class) fun writeDecimalLong(v: Long): BufferedSink
    @Throws(IOException::class) fun emitCompleteSegments(): BufferedSink
    @Throws(IOException::class) fun emit(): BufferedSink
    @Throws(IOException::class) fun write(source: ByteArray, offset: Int, byteCount: Int): BufferedSink
    @Throws(IOException::class) fun write(byteString: okio.ByteString): BufferedSink
    @Throws(IOException::class) fun write(source: ByteArray): BufferedSink
    @Throws(IOException::class) fun writeAll(source: okio.Source): Long
    @Throws(IOException::class) fun writeLong(v: Long): BufferedSink
    @Throws(IOException::class) fun writeByte(b: Int): BufferedSink
    @Throws(IOException::class) fun writeShort(s: Int): BufferedSink
    @Throws(IOException::class) fun writeInt(i: Int): BufferedSink
}
/**
 * Kotlin has no checked exceptions, so any Throwable, checked ones included, is rethrown unchanged
 * without being declared.
 */
object Util { @JvmStatic fun sneakyRethrow(t: Throwable) { throw t } }
abstract class AbstractContextElement(override val key: CoroutineContext.Key<*>) : CoroutineContext.Element
/**
 * Context and resumeWith come straight from the wrapped continuation; the dispatcher is only
 * carried along.
 */
class DispatchedContinuation<T>(val dispatcher: TaskDispatcher, val continuation: Continuation<T>) : Continuation<T> by continuation
abstract class Task<T> : Runnable
/**
 * Stores the element first, then advances tail. When tail catches up with head the buffer is full,
 * so it doubles straight away, and there is always a free slot for the next call.
 */
internal fun <T> CircularBuffer<T>.addLast(element: T) {
    elements[tail] = element
    // Masking with size - 1 wraps the index, which works only while elements.size is a power of
    // two; doubling keeps it so.
    tail = (tail + 1) and elements.size - 1
    if (tail == head) {
        val grown = arrayOfNulls<Any>(elements.size shl 1)
        // Example: size 4, head 2, tail wrapped to 2. This call moves slots 2 and 3 to the new
        // slots 0 and 1, and the next call moves slots 0 and 1 to the new slots 2 and 3. The order
        // oldest-first is kept.
        elements.copyInto(grown, 0, head)
        elements.copyInto(grown, elements.size - head, 0, head)
        // After the copy the old contents fill the new slots 0 to size - 1, so the next write goes
        // to the old size.
        tail = elements.size
        head = 0
        elements = grown
    }
}
internal fun <T> CircularBuffer<T>.removeFirstOrNull(): T? {
    // head equal to tail means empty here, because addLast never leaves a full buffer with the two
    // equal.
    if (head == tail) return null
    val element = elements[head]
    // Clearing the slot drops the buffer's reference, so the removed element can be collected.
    elements[head] = null
    head = (head + 1) and elements.size - 1
    @Suppress("UNCHECKED_CAST")
    return element as T
}
open class EntryNode : LinkedNode()
interface ListNodeMarker {
    fun isActive(): Boolean
    fun getList(): LinkedNode
}
class KoinAppDeclaration(val app: KoinApplication)
interface KoinResolverContext { val components: KoinResolverComponents }
interface KoinResolverComponents { val resolver: DependencyResolver }
interface DependencyResolver { fun resolve(qualifier: org.koin.core.qualifier.Qualifier, parameter: org.koin.core.parameter.ParametersDefinition): Any? }
