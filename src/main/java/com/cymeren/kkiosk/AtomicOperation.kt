/*
 * Decides the outcome of a conditional node insert once, shared by all threads that help with it,
 * and then applies that outcome to the node's next link. The decision is null (success) when the
 * target's current state is the expected one, and ConditionFalse otherwise.
 */
package com.cymeren.kkiosk

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

abstract class AtomicOperation<T> : OperationBase() {
    @JvmField
    @Volatile
    var _consensus: Any? = DecisionConstants.noDecision

    final override fun perform(affected: Any?): Any? {
        var consensus = _consensus
        if (consensus === DecisionConstants.noDecision) {
            val condition = this as ExpectedStateOp
            val decision = if (condition.target.currentState() === condition.expected) null else ConditionFalse
            if (DebugFlags.assertionsEnabled && decision === DecisionConstants.noDecision) {
                throw AssertionError()
            }
            // Only the first thread to swap out noDecision fixes the outcome; later threads lose
            // the compare-and-set and adopt the stored value, so every caller returns the same
            // result.
            consensus = if (consensusUpdater.compareAndSet(this, DecisionConstants.noDecision, decision)) decision else _consensus
        }

        val addOp = this as LinkedNode.AddOp
        val node = affected as LinkedNode
        val success = consensus == null
        val update = if (success) addOp.newNode else addOp.oldNext
        // On success the link moves from this op to newNode, otherwise back to oldNext; only the
        // thread whose swap succeeds on success calls finishAdd.
        if (update != null && LinkedNode.nextUpdater.compareAndSet(node, addOp, update) && success) {
            addOp.newNode.finishAdd(addOp.oldNext!!)
        }
        return consensus
    }

    companion object {
        @JvmField
        val consensusUpdater = AtomicReferenceFieldUpdater.newUpdater(
                AtomicOperation::class.java, Any::class.java, "_consensus")
    }
}
