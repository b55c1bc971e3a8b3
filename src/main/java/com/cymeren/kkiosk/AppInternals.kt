/*
 * Supplies the small types that the rest of the app wires together through Koin, LiveData and
 * RxJava. The Module.single and asParam helpers build Koin definitions and parameters. Event
 * classes and objects travel through MutableLiveData, set with emit, and the Rx adapters turn
 * streams into pairs, completables and Result values. The only stored state here is
 * CipherPreferences, which reads and writes a private preferences file.
 */
package com.cymeren.kkiosk

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import com.cymeren.kkiosk.data.models.UserGroup
import com.cymeren.kkiosk.data.models.Point
import com.cymeren.kkiosk.data.models.local.Content
import com.cymeren.kkiosk.data.models.local.OfferId
import com.cymeren.kkiosk.data.models.remote.auth.LoginPerformRequest
import com.cymeren.kkiosk.data.models.remote.auth.UserProfileRespose
import com.cymeren.kkiosk.network.error.LiquidErrorParser
import com.cymeren.kkiosk.network.SessionManager
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.functions.Action
import java.util.concurrent.Callable
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import org.koin.dsl.ModuleDeclaration

// The smallest declarations that the app's own DI factories, observers and mappers call, with only the
// members they use.

/** Declares T with its no-argument constructor. */
inline fun <reified T : Any> Module.single() = single { T::class.java.getDeclaredConstructor().newInstance() }

/**
 * Wraps the receiver as the only value of a Koin parameter set, for definitions that take one
 * argument.
 */
fun Any.asParam() = parametersOf(this)

class PrimaryService
class SecondaryService
class ScopeModel
class BarcodeProcessor
class e10
/**
 * Every SharedPreferences call goes to a private file named by the cipher's full class name. All
 * instances built with the same cipher class therefore share one file.
 */
class CipherPreferences(context: Context, cipher: e10) :
    SharedPreferences by context.getSharedPreferences(cipher.javaClass.name, Context.MODE_PRIVATE)

interface SecureStorage
class SecurePreferences(context: Context, name: String) : SecureStorage

class Session(val externalIntentFactory: ExternalIntentFactory)
class PointsDefinition(val pointRepository: PointRepository)

interface OfferViewModel { fun handleError(error: Throwable, message: String) }
interface MapOwner {
    val events: MutableLiveData<Any?>
    fun mapList(list: List<*>): Any?
    fun currentState(): Any?
}
interface PointViewModel { val point: MutableLiveData<Point> }
interface ResultViewModel { val hideRefreshingEvent: MutableLiveData<Any> }
class QrCodeScannerViewModel : ViewModel() { val state = MutableLiveData<Any>() }
object LoadingState

class OfferForList
data class OffersLoaded(val offers: List<OfferForList>)
data class ShowErrorEvent(val content: Content) : OffersEvent
data class ShowMessageEvent(val offerId: OfferId) : OffersEvent

/** The offers screen's events that OffersObserver handles. */
class OpenOfferEvent(@JvmField val offer: Content) : OffersEvent
class OfferActionEvent(@JvmField val action: OfferId) : OffersEvent
class NavigateEvent(@JvmField val destination: NavDirections) : OffersEvent
class DeepLinkEvent(@JvmField val destination: Uri) : OffersEvent
/**
 * The events without arguments are singleton objects, so each is one shared instance and can be
 * matched by identity.
 */
object ShowLoadingEvent : OffersEvent
object HideLoadingEvent : OffersEvent
object ReloadOffersEvent : OffersEvent
class ResultEvent2
class UserGroupSelectedEvent(val group: UserGroup)

class StoreRepository(
    val userRepository: UserRepository2,
    val saveProfileUseCase: SaveProfileUseCase,
    val userStorage: SessionManager,
    val preferenceManager: PreferenceManager,
    val appConfig: IntercomManager
) {
    class Dependencies(val storeDataSource: StoreDataSource, val userDataSource: UserRepository, val preferenceManager: PreferenceManager)
}

interface DataRepository
interface SessionRepository
interface ErrorMapper
class AppServices(
    val userSessionDependencies: UserSessionDependencies,
    val dataRepository: DataRepository,
    val sessionRepository: SessionRepository,
    val analytics: AnalyticsUtils,
    val errorParser: LiquidErrorParser,
    val errorMapper: ErrorMapper
)

/**
 * Has the shape of a Koin definition: given the scope and the call's parameters, it returns the
 * instance. The operator lets an instance be called like a function.
 */
interface PrivateServiceFactory { operator fun invoke(scope: Scope, parameters: DefinitionParameters): Any }

abstract class ActivationPresenterImpl {
    abstract val loginUseCase: LoginUseCase
    abstract val loginPerformRequest: LoginPerformRequest?
}
interface LoginUseCase { fun login(request: LoginPerformRequest?, callback: LoginCallback) }
class LoginCallback(val presenter: ActivationPresenterImpl)

class DeleteAccountViewModel(
    val userService: UserRepository2,
    val restrictedMode: RestrictedMode,
    val authManager: SessionManager,
    val analyticsProvider: AnalyticsUtils
) : ViewModel() {
    enum class RestrictedMode
}
class UserGroupsViewModel(val addedMembers: Int, val userGroupProvider: UserGroupProvider) : ViewModel()
class UserGroupService(val userRepository: UserRepository2, val schedulers: Schedulers)
class UserGroupProvider(val userGroupService: UserGroupService)

object ShowRefreshingEvent
/**
 * Sets the value synchronously, so observers run at once. LiveData allows this only on the main
 * thread and throws otherwise.
 */
fun <T> MutableLiveData<T>.emit(value: T) { this.value = value }

interface ProfileViewModel {
    val events: MutableLiveData<Any?>
    val logger: Logger
    val errorParser: LiquidErrorParser
    val context: Context
    val storeRepository: StoreRepository
}
class ProfileResult(val value: Any?) {
    class Failure(val exception: Throwable)
    /**
     * Returns the exception only when value holds a Failure; any other value, including null,
     * gives null. ProfileResult(Failure(e)) yields e, and ProfileResult("ok") yields null.
     */
    fun exceptionOrNull() = (value as? Failure)?.exception
}
object ProfileCreated
/**
 * All fields default to 0 or null, and 0 is never a valid Android resource id.
 */
data class ProfileErrors(
    val genderErrorResId: Int = 0,
    val firstNameErrorResId: Int = 0,
    val lastNameErrorResId: Int = 0,
    val birthdayErrorResId: Int = 0,
    val createErrorMessage: String? = null,
    val createErrorException: String? = null
)
/**
 * Throws Resources.NotFoundException when resId names no string.
 */
fun getString(context: Context, resId: Int): String = context.getString(resId)

class ContentPair(val item: Any?, val content: Content)
class OfferResultMapper(val item: Any?) : io.reactivex.functions.Function<Content, Pair<Any?, Content>> {
    /**
     * Pairs the fixed item with each content passed in. With item A, contents c1 then c2 give (A,
     * c1) and (A, c2).
     */
    override fun apply(content: Content) = item to content
}

class StateSignal
/**
 * Null until the LiveData first receives a value.
 */
fun <T> LiveData<T>.current(): T? = value

interface Supplier<T> : Callable<CompletableSource> {
    fun get(): T?
    override fun call() = get() as CompletableSource
}
fun <T> Single<T>.requestVa(action: String?): Single<T> = this
val IntercomManager.token: String? get() = null
class VaRequestMapper(val request: UserVaRequest<*>) : io.reactivex.functions.Function<UserProfileRespose, CompletableSource> {
    override fun apply(profile: UserProfileRespose): CompletableSource = Completable.complete()
}
class SaveProfileAction(val request: UserVaRequest<*>) : Callable<CompletableSource> {
    override fun call(): CompletableSource = Completable.complete()
}
class VaRequestFinishedAction(val request: UserVaRequest<*>) : Action {
    override fun run() {}
}
/**
 * A completed Completable becomes an empty Maybe. An error becomes a Maybe that emits
 * Result.failure with that error, so downstream never sees an error signal.
 */
fun <R> Completable.asResult(): Maybe<Result<R>> = toMaybe<Result<R>>().onErrorReturn { Result.failure(it) }
