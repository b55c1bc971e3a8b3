package com.cymeren.kkiosk

/**
 * Looks up the signature of a class in the black, white and drop lists and
 * records a match in [state].
 */
class JavaClassFilter(
    val internalName: String,
    val state: StateHolder
) : ClassFilter<ClassDescriptor, ClassFilterLists.State>() {

    /**
     * Stays NOT_CONSIDERED until a lookup records a match.
     */
    override fun getMode(): ClassFilterLists.State =
        state.value ?: ClassFilterLists.State.NOT_CONSIDERED

    override fun isExcluded(javaClassDescriptor: ClassDescriptor): Boolean {
        val className = ClassSignatures.signature(javaClassDescriptor, internalName)
        // Lists are checked in order black, white, drop; the first match wins.
        when {
            className in ClassFilterLists.blackListSignatures ->
                state.value = ClassFilterLists.State.BLACK_LIST
            className in ClassFilterLists.whiteListSignatures ->
                state.value = ClassFilterLists.State.WHITE_LIST
            className in ClassFilterLists.dropListSignatures ->
                state.value = ClassFilterLists.State.DROP
        }
        // state is never cleared here, so after any match later calls return false.
        return state.value == null
    }
}
