/*
 * Declares the types that the package's reflection code is written against. Most are marker
 * interfaces or classes that only give a type a name, and a few abstract classes set the methods
 * an implementation must supply. Objects, aliases and extensions give small fixed answers, such as
 * version compatibility, enum detection and set merging. No declaration here adds mutable state,
 * and the getter-backed extension properties call their getter again on every access.
 */
package com.cymeren.kkiosk

import java.lang.reflect.Type

// The smallest declarations that the kotlin-reflect internals copied into this package call, with
// only the members they use; kotlin-reflect's own classes differ from these copies in name and shape.

class FqNameUnsafe(val name: String) { fun asString() = name }
/**
 * FqName and Identifier are one type, so any Identifier is accepted where an FqName is asked for,
 * as in the filter of getSubPackagesOf; FqNameUnsafe is a separate class and is not.
 */
typealias FqName = Identifier
/**
 * Because AnnotationDescriptor is kotlin.Annotation, any annotation instance, including one
 * obtained through Java reflection, fits where a descriptor is expected.
 */
typealias AnnotationDescriptor = Annotation
interface ReflectClass { val isEnum: Boolean }
interface IntegerLiteralType
interface ReflectAnnotatedBase
interface ReflectMemberBase
interface ReflectAnnotation
interface ModelElement
interface SourceElement
interface SourceMember
interface SourceInfo
interface ReflectTypeRef
class ProtoRequirement { enum class Level }
abstract class UnwrappedType { abstract fun isMarkedNullable(): Boolean }
/**
 * Holds the constant as given. Its type is not stored: the subclass computes it in getType from
 * the module passed in, so the result depends on that module.
 */
abstract class ValueHolderBase<T>(val value: T) { abstract fun getType(module: DeclarationContext): SimpleTypeBase }
class TypeId
abstract class SimpleTypeBase {
    abstract fun self(): SimpleTypeBase
    abstract fun withFlag(flag: Boolean): SimpleTypeBase
    /**
     * Unless it is overridden, makeNullable forwards its argument to withFlag, so a subclass that
     * implements withFlag gets makeNullable as well.
     */
    open fun makeNullable(nullable: Boolean): SimpleTypeBase = withFlag(nullable)
    abstract fun withContext(context: KotlinTypeRefiner): SimpleTypeBase
    abstract fun withScope(scope: Annotations): SimpleTypeBase
}
interface TypeHolder
/**
 * A property's type is reached as accessor.property.descriptor.type, and the last step may be
 * null.
 */
interface ReflectProperty { interface Accessor { val property: ReflectedProperty } }
interface ReflectedProperty { val descriptor: TypeHolderDescriptor }
interface TypeHolderDescriptor { val type: SimpleTypeBase? }
/**
 * True only when the type reference itself is missing; a type marked nullable is still a non-null
 * reference here and gives false.
 */
object TypeUtils { fun isNullType(type: SimpleTypeBase?) = type == null }
abstract class BinaryVersion(vararg val numbers: Int) {
    /**
     * getOrElse supplies -1 for a missing position, so a version built with no numbers has major
     * and minor -1, and one built with a single number has minor -1.
     */
    val major get() = numbers.getOrElse(0) { -1 }
    val minor get() = numbers.getOrElse(1) { -1 }
    abstract val isCompatible: Boolean
    /**
     * Two versions are compatible when their majors match and this minor is at most the other's.
     * For example, (1,4) against (1,6) is true, (1,6) against (1,4) is false, and (2,0) against
     * (1,9) is false. Third and later numbers are not compared. The abstract property of the same
     * name is a separate member that each subclass defines.
     */
    fun isCompatible(other: BinaryVersion) = major == other.major && minor <= other.minor
}
/**
 * asSingleFqName returns the same FqNameUnsafe instance that was passed at construction.
 */
class ClassId(private val fqName: FqNameUnsafe = FqNameUnsafe("")) { fun asSingleFqName() = fqName }
/**
 * shared refers to the object itself, so NameRegistry.shared and NameRegistry are one instance.
 */
object NameRegistry { val shared = NameRegistry; val excludedName = FqNameUnsafe("") }
interface SettingsScope
interface Keymap
interface Style
interface Formatter
interface Inspection
interface Classifier
interface TypeProjection
interface DeclarationDescriptor { val builtIns: KotlinBuiltIns }
open class AnnotatedImpl(val annotations: Annotations)
interface ElementDescriptor
interface BaseComponent
interface MemberScope { object Empty : MemberScope }
interface NeighborsProvider<N> { fun neighbors(o: N): Iterable<N> }
interface HierarchyNode { fun base(): HierarchyNode?; fun parents(): Iterable<*>? }
interface AnnotationEqualsHandler { fun invoke(other: Any?): Boolean }
class AnnotationFormatException(message: String) : RuntimeException(message)
interface FieldDescriptor
interface StorageManager
interface ModuleContext
interface ScopeKey
interface ExperimentConfig { val primary: Named; val migration: Named?; val overrides: Map<String, Named> }
interface Named { val name: String }
/**
 * size and get both call computable again on every access, so nothing is cached. Reading size and
 * then every element of an n-entry result runs computable n + 1 times, and if its result changes
 * between calls, the list changes with it. An index outside the current result fails in that
 * result's get.
 */
open class LazyList(storageManager: StorageManager, val computable: () -> List<ReflectMemberBase>) : AbstractList<ReflectMemberBase>() {
    override val size get() = computable().size
    override fun get(index: Int) = computable()[index]
}
interface KotlinTypeMarker
interface TypeArgumentMarker
interface TypeConstructorMarker
class FieldWrapper(val field: java.lang.reflect.Field)
open class BuiltInsBase(val storage: LockedStorage) { fun setUpModule(loadModule: Boolean) {} }
class LockedStorage(val name: String)
object Visibilities { fun compare(first: Visibility, second: Visibility): Int? = null }
/**
 * If either side is null the result is null and nothing is compared; otherwise the answer is the
 * receiver's compareVisibility(other).
 */
fun Visibility?.compare(other: Visibility?): Int? = if (this == null || other == null) null else compareVisibility(other)
interface Receiver
interface VisibleDeclaration
interface Declaration
class CandidateDescriptor
object NodeCheck { fun matches(node: CandidateDescriptor) = false }
object NodeResolver { fun resolve(node: CandidateDescriptor): Any? = null }
object Utils {
    /**
     * True exactly when findAnnotation returns a non-null descriptor for fqName.
     */
    fun hasAnnotation(annotations: Annotations, fqName: FqNameUnsafe) = findAnnotation(annotations, fqName) != null
    fun findAnnotation(annotations: Annotations, fqName: FqNameUnsafe): AnnotationDescriptor? = null
}
/**
 * Set plus List builds a new set in the set's order, followed by the list's new elements. For
 * example, {a, b} plus [b, c] gives {a, b, c}. Duplicates collapse, so the result has at most
 * items.size + more.size elements, and neither input is changed.
 */
fun <T> Extensions.plus(items: Set<T>, more: List<T>): Set<T> = items + more
class ProtoStringTable(val stringList: List<String>)
class QualifiedNameTable(val entries: List<Entry>) {
    class Entry(val shortNameIndex: Int, val kind: Kind, val parentIndex: Int) { enum class Kind { CLASS, PACKAGE, LOCAL } }
}
/**
 * Steps link through parent, and ROOT is null, so a walk up the parent chain stops at null. The
 * visited set is passed in rather than created, so steps built with the same set share it and see
 * each other's additions.
 */
class ResolutionStep(val parent: ResolutionStep?, val isNullable: Boolean, val visitedTypeConstructors: HashSet<Any>) {
    companion object { val ROOT: ResolutionStep? = null }
}
class ResolutionOptions(val allowNullable: Boolean, val allowNotNull: Boolean)
class Name
interface LookupLocation
interface KindFilter
interface ClassIdentifier
interface JavaClassModel
interface JavaPackageModel
enum class TypeUsage
enum class JavaTypeFlexibility
interface KotlinType
interface FunctionDescriptor { fun getReturnType(): SimpleTypeBase?; val dispatchReceiver: Any?; val extensionReceiver: Any?; val valueParameters: List<ValueParameterDescriptor> }
interface ValueParameterDescriptor { val varargElementType: KotlinType? }
object ParameterDefaults { fun hasDefaultValue(parameter: ValueParameterDescriptor) = false }
/**
 * Calls getValue() on every access; nothing is cached.
 */
val ValueProvider.value get() = getValue()
interface SourceState
interface ImmediateContext
abstract class ScopeSource(val immediate: ImmediateContext, val errorHandler: ErrorHandler) { abstract fun getInitialState(): MemberScope }
abstract class PackageFragmentBase(val module: DeclarationContext, val fqName: FqNameUnsafe) { abstract fun getMemberScope(): MemberScope }
typealias ConstantValue<T> = ValueHolderBase<T>
interface KotlinBuiltIns {
    val booleanType: SimpleTypeBase
    val byteType: SimpleTypeBase
    val nothingType: SimpleTypeBase
    fun getPrimitiveType(type: PrimitiveType): SimpleTypeBase
}
enum class PrimitiveType { DOUBLE }
fun DeclarationContext.getBuiltIns() = builtIns
/**
 * These four wrappers differ only in their class. Each returns the java.lang.reflect.Type it was
 * built with, unchanged, from getJavaType.
 */
class ReflectJavaClass(private val type: Type) : TypeWrapper() { override fun getJavaType() = type }
class ReflectArrayType(private val type: Type) : TypeWrapper() { override fun getJavaType() = type }
class ReflectWildcardType(private val type: Type) : TypeWrapper() { override fun getJavaType() = type }
class ReflectClassType(private val type: Type) : TypeWrapper() { override fun getJavaType() = type }
interface MemberLoader { fun loadFunction(proto: FunctionProto): Any? }
interface FunctionProto
interface TypeAnnotated
interface TypeConstructorRef
interface VisibilityLevel
interface DeclarationRef
enum class Variance { OUT_VARIANCE }
abstract class TypeSubstitution {
    /**
     * A subclass must supply only isEmpty and get. By default no captured types are approximated,
     * prepareTopLevelType returns the type unchanged whatever the position, and filterAnnotations
     * passes the annotations through.
     */
    abstract fun isEmpty(): Boolean
    abstract fun get(key: KotlinType): TypeProjection?
    open fun approximateCapturedTypes() = false
    open fun approximateContravariantCapturedTypes() = false
    open fun prepareTopLevelType(topLevelType: KotlinType, position: Variance) = topLevelType
    open fun filterAnnotations(annotations: Annotations) = annotations
}
interface TypeConstructor
abstract class TypeConstructorSubstitution {
    /**
     * Works like TypeSubstitution but is keyed by type constructor; captured types are not
     * approximated unless a subclass overrides approximateCapturedTypes.
     */
    abstract fun isEmpty(): Boolean
    abstract fun get(key: TypeConstructor): TypeProjection?
    open fun approximateCapturedTypes() = false
}
interface SimpleTypeMarker
interface TypeCheckerContext {
    fun possibleIntegerTypes(type: SimpleTypeMarker): Collection<SimpleTypeMarker>
    fun typeConstructor(type: SimpleTypeMarker): TypeConstructor
    fun simpleTypeConstructor(type: SimpleTypeMarker): TypeConstructor
}
object TypeChecks { fun isCompatible(context: TypeCheckerContext, type: SimpleTypeMarker, other: SimpleTypeMarker) = false }
interface KotlinTypeRefiner { fun refineType(type: SimpleTypeBase): SimpleTypeBase }
interface TypeParameterDescriptor { fun starProjectionType(): KotlinType }
abstract class StarProjection {
    abstract val type: KotlinType
    abstract val projectionKind: Variance
    abstract fun refine(kotlinTypeRefiner: KotlinTypeRefiner): StarProjection
    abstract val isStarProjection: Boolean
}
interface Annotated { val containingDeclaration: Any; val overriddenDescriptors: Collection<Any> }
interface ParameterOwner
interface PackageFragmentProvider {
    fun getPackageFragments(fqName: FqNameUnsafe): List<PackageFragmentDescriptor>
    fun getSubPackagesOf(fqName: FqNameUnsafe, nameFilter: (FqName) -> Boolean): Collection<FqNameUnsafe>
}
object NullabilityUtils { fun makeNullableAsSpecified(type: UnwrappedType, nullable: Boolean) = type }
interface TypeNeighbors<N> { fun getNeighbors(current: N): Iterable<UnwrappedType> }
interface ClassifierDescriptor { fun getTypeConstructor(): SupertypeHolder }
interface ClassifierNode : ClassifierDescriptor
interface SupertypeHolder { fun getSupertypes(): Collection<UnwrappedType> }
/**
 * identity returns the very UnwrappedType instance it receives.
 */
object TypeMappers { val identity: (UnwrappedType) -> UnwrappedType = { it } }
interface ClassDescriptor { fun getBindings(): Map<Any, Any>; val classId: ClassId }
object SourceFile { val NO_SOURCE_FILE = SourceType.NONE }
interface PackageModule { val storage: StorageManager }
class LazyPackageView(val module: PackageModule, val fqName: FqNameUnsafe, val storage: StorageManager)
interface ExtendedNode { fun target(): Any?; fun isExcluded(): Boolean }
class DescriptorPair(val first: DeclarationDescriptor?, val second: DeclarationDescriptor?)
class JavaMethod(val method: java.lang.reflect.Method)
interface DescriptorPrinter {
    fun render(descriptor: FunctionDescriptor): String
    /**
     * format defaults to render, so an implementation needs only render. DEFAULT renders a
     * descriptor through its toString.
     */
    fun format(descriptor: FunctionDescriptor): String = render(descriptor)
    companion object { val DEFAULT = object : DescriptorPrinter { override fun render(descriptor: FunctionDescriptor) = descriptor.toString() } }
}
/**
 * Whatever the receiver, this returns the one DescriptorPrinter.DEFAULT instance.
 */
val DescriptorFormatter.DEFAULT get() = DescriptorPrinter.DEFAULT
/**
 * The name is the descriptor's toString text wrapped as is, so two descriptors whose toString
 * agrees map to the same text.
 */
object SignatureMapper { fun mapSignature(descriptor: FunctionDescriptor) = FqNameUnsafe(descriptor.toString()) }
abstract class TypeWithNullability : NullableTypeBase() {
    abstract fun getArguments(): List<TypeProjection>
    abstract fun getConstructor(): TypeConstructor
    abstract fun isMarkedNullable(): Boolean
    abstract fun refine(kotlinTypeRefiner: KotlinTypeRefiner): SimpleTypeBase
    abstract fun refineNullable(kotlinTypeRefiner: KotlinTypeRefiner): NullableTypeBase
    abstract fun getAnnotations(): Annotations
    abstract fun getMemberScope(): MemberScope
}
/**
 * These extensions give property syntax over the getters. Each access calls the getter again, so a
 * getter that builds a new value returns a new one every time.
 */
val TypeWithNullability.arguments get() = getArguments()
val TypeWithNullability.constructor get() = getConstructor()
/**
 * The property and the member function share a name without clashing, because Kotlin keeps
 * properties and functions apart: t.isMarkedNullable reads this property, and t.isMarkedNullable()
 * calls the function.
 */
val TypeWithNullability.isMarkedNullable get() = isMarkedNullable()
val TypeWithNullability.annotations get() = getAnnotations()
val TypeWithNullability.memberScope get() = getMemberScope()
typealias AnnotationInstance = AnnotationInfo
interface TypeFactory { val computation: () -> SimpleTypeBase }
enum class TypeKind { BOOLEAN }
interface TypeRegistry {
    fun getTypeOf(kind: TypeKind): TypeWithNullability
    fun getUnitType(): TypeWithNullability
    fun getIntType(): TypeWithNullability
}
object RegistryLookup { fun registryFor(descriptor: FunctionDescriptor): TypeRegistry = throw UnsupportedOperationException() }
interface AnnotationInfo : Annotation {
    val type: DescribedType
    val annotations: Map<Identifier, ArgumentValue<*>>
    val source: FqNameUnsafe
    val returnType: SourceInfo
}
interface DescribedType
interface ArgumentValue<T>
fun Extensions.qualifiedNameOf(descriptor: Any) = FqNameUnsafe(descriptor.javaClass.name)
interface TypeParameterResolver
interface IntersectionTypeChecker {
    fun isPlatformDefault(): Boolean
    fun approximateType(type: SimpleTypeBase): SimpleTypeBase?
    fun rejectIntersectionType(types: Collection<*>): SimpleTypeBase
    fun describeName(typeParameter: TypeParameterResolver): String?
    fun getRenderedName(typeParameter: TypeParameterResolver): String?
    fun getDefaultValue(typeParameter: TypeParameterResolver): Any?
    fun recordType(type: SimpleTypeBase, typeParameter: TypeParameterResolver)
}
interface PropertyDescriptor
interface ConstructorDescriptor
class KotlinReflectionInternalError(message: String) : Error(message)
/**
 * Implementations supply properties and functions looked up by name, local properties looked up by
 * index (the result may be null), the constructors, and the declaring Java class.
 */
abstract class DeclarationContainerImpl {
    abstract fun getProperties(name: Name): Collection<PropertyDescriptor>
    abstract fun getLocalProperty(index: Int): PropertyDescriptor?
    abstract fun getDeclaringClass(): Class<*>
    abstract fun getConstructors(): Collection<ConstructorDescriptor>
    abstract fun getFunctions(name: Name): Collection<FunctionDescriptor>
}
interface JavaResolverCache { companion object { val EMPTY = object : JavaResolverCache {} } }
/**
 * As a data class, two contexts are equal when their caches are equal, so two contexts that both
 * hold EMPTY are equal.
 */
data class ResolverGlobalContext(val javaResolverCache: JavaResolverCache)
class ResolverComponents(val context: ResolverGlobalContext, val lazyJavaPackageFragmentProvider: Any?, val index: Any?)
class ResolverContext(val components: ResolverComponents, val declarationContext: Any?, val lazyTypeResolver: Any?, val typeParameters: TypeParameterResolver) {
    /**
     * Another name for declarationContext, read on each access.
     */
    val containingDeclaration get() = declarationContext
}
/**
 * withFlag, withContext and withScope all return this wrapper itself. Asking it for a nullable,
 * refined or re-annotated form therefore leaves nullability, refinement and annotations as they
 * were. isRoot stays false unless a subclass overrides it.
 */
abstract class WrappingTypeCompatibility(override val delegate: TypeWithNullability) : AbstractKotlinTypeWrapper() {
    open val isRoot = false
    override fun withFlag(flag: Boolean) = this
    override fun withContext(context: KotlinTypeRefiner) = this
    override fun withScope(scope: Annotations) = this
}
interface PrimitiveJavaType { val reflectType: Class<*>; val type: BuiltinPrimitive? }
interface BuiltinPrimitive
interface JvmPrimitiveKind { val builtinPrimitive: BuiltinPrimitive; companion object { fun get(name: String): JvmPrimitiveKind = throw IllegalArgumentException(name) } }
/**
 * name may be null on every argument kind; each subclass adds one field for its value: an enum
 * constant, a nested annotation, a class or a literal.
 */
open class AnnotationArgument(val name: Name?)
interface ArrayArgument { fun getElements(): List<AnnotationArgument> }
class EnumArgument(name: Name?, val value: Enum<*>) : AnnotationArgument(name)
class NestedAnnotationArgument(name: Name?, val annotation: Annotation) : AnnotationArgument(name)
class ClassArgument(name: Name?, val klass: Class<*>) : AnnotationArgument(name)
class LiteralArgument(name: Name?, val value: Any) : AnnotationArgument(name)
/**
 * Because of isAssignableFrom, this is true for Enum itself, for every enum class, and for the
 * anonymous class of an enum constant with a body, since that class extends its enum; for String
 * it is false.
 */
object ReflectClassUtils { fun isEnumClass(klass: Class<*>) = Enum::class.java.isAssignableFrom(klass) }
interface TypeConverter { fun convert(type: SimpleTypeBase): SimpleTypeBase }
interface ResolverHolder { val outer: ResolverHolder? }
internal fun resolve(outer: ResolverHolder?, typeConstructor: TypeConstructor, attach: Boolean): TypeConstructor? = null
typealias VersionMismatch<T> = IncompatibleVersionErrorData<T>
interface MethodInfo { fun getContainingFile(): SourceType; fun getPresentableString(): String }
interface JavaModelElement
interface ElementSource { fun sourceFile(): SourceType; fun element(): ReflectAnnotatedBase }
interface TransformFactory { fun create(javaElement: JavaModelElement): ElementSource }
interface TypeProviderBase
interface OwnerDescriptor
/** A visibility that stands for the one it wraps. */
class FixedVisibility(val delegate: Visibility)
/** The default visibility of kotlin-reflect's descriptors: public, visible from everywhere. */
object DefaultVisibility : Visibility("public", true) {
    /**
     * Returns true for every receiver, subclass and context without looking at them.
     */
    override fun isVisibleFrom(someClass: Receiver, subClass: VisibleDeclaration, from: Declaration) = true
}
