/*
 * A scope source whose initial state is always the empty member scope.
 */
package com.cymeren.kkiosk

class OfferListSource(state: SourceState, immediate: ImmediateContext, errorHandler: ErrorHandler) :
    ScopeSource(immediate, errorHandler) {
    override fun getInitialState(): MemberScope {
        return MemberScope.Empty
    }
}
