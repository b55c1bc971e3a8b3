/*
 * Declares bare types, mostly with no members, that the copied library code refers to by name.
 * Only two carry behaviour: ObservableBase2.getType throws unless overridden, and NoOpAction is a
 * disposable that is already disposed.
 */
package com.cymeren.kkiosk

import io.reactivex.disposables.Disposable

// The smallest declarations that the copies of libraries' internals in this package call, with only
// the members they use; their libraries keep these internal or publish them under no usable name.

open class BaseState(val value: Any? = null)
open class UiState<out T>
open class ScreenState
class DecisionMarker(val symbol: String)
open class DefaultValue : LinkedNode()
abstract class HandlerNode
class ThreadSafeHeap<T>
abstract class ScheduledEventLoop { abstract fun getThread(): Thread }
class Identifier
abstract class KeyedElement { abstract class TypeKey<T> }
class LocalStore
interface DialogOwner { fun handleDismiss() }
interface DisposableHolder { val disposable: Disposable }
interface BaseContract
interface Contract
/**
 * getType throws UnsupportedOperationException unless a subclass overrides it.
 */
abstract class ObservableBase2<T>(val value: T) { open fun getType(module: DeclarationContext): SimpleTypeBase = throw UnsupportedOperationException() }
class Container
interface MapperBase<out R>
interface StageBase
interface OffersPresenter
interface WritableProperty
class Item
interface ItemRepository { fun save(items: List<Item>) }
interface ItemStore { val repository: ItemRepository }
interface ScopeOwner { val context: KoinResolverContext }
class DeclarationScope
abstract class BaseValue(val source: Any?)
class ChangeEvent<T>(val value: T)
interface BaseType
class NullableType<T>(val orNull: T?)
class NodeList
interface IncompleteState { val isActive: Boolean; val nodeList: NodeList? }
enum class SourceType { NONE }
abstract class Base
interface ValueType<T>
open class FailureBase
interface ProviderContract
class ProviderDelegate
interface TaskDelegate { fun execute() }
interface ComponentBase
class DefaultMarker : ComponentDefaults.MarkerType
class EventTarget
abstract class CompletionSource { abstract fun subscribeActual(observer: TaskListener) }
/**
 * dispose does nothing and isDisposed always answers true, so this object stands for a
 * subscription that is already ended.
 */
object NoOpAction : Disposable {
    override fun dispose() {}
    override fun isDisposed() = true
}
