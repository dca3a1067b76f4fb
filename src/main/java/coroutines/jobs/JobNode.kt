package coroutines.jobs

import coroutines.internal.LockFreeLinkedListNode
import coroutines.internal.Removed

/**
 * Node kept in the state of a [JobSupport] that can be disposed to unregister itself.
 */
abstract class JobNode : LockFreeLinkedListNode(), DisposableHandle, Incomplete {
    /**
     * Must be assigned before dispose or toString is called, otherwise reading it throws.
     */
    lateinit var job: JobSupport
    override val isActive: Boolean get() = true
    override val list: NodeList? get() = null

    open val parent: Job get() = job

    override fun dispose() {
        val job = job
        while (true) { // lock-free loop on state
            val stateUpdater = JobSupport.stateUpdater
            val state = stateUpdater.get(job)
            // State is not a single node, so this node can only still be present inside a node
            // list.
            if (state !is JobNode) {
                // Unlink from the node list only while the state still holds one
                if (state is Incomplete && state.list != null) {
                    while (true) {
                        val nextUpdater = LockFreeLinkedListNode.nextUpdater
                        val next = nextUpdater.get(this)
                        if (next is Removed) return // already removed
                        if (next === this) return // not linked into a list
                        val nextNode = next as LockFreeLinkedListNode
                        val removedRefUpdater = LockFreeLinkedListNode.removedRefUpdater
                        // One Removed wrapper is cached per successor and reused by later
                        // removals.
                        var removed = removedRefUpdater.get(nextNode) as Removed?
                        if (removed == null) {
                            removed = Removed(nextNode)
                            removedRefUpdater.set(nextNode, removed)
                        }
                        do {
                            // Swapping next for the Removed wrapper marks this node deleted;
                            // correctPrevious then repairs the back link.
                            if (nextUpdater.compareAndSet(this, next, removed)) {
                                nextNode.correctPrevious()
                                return
                            }
                        } while (nextUpdater.get(this) === next)
                    }
                }
                return
            }
            // Another node holds the state, so this one is no longer installed.
            if (state !== this) return // -- Looks removed already
            val empty = EMPTY_STATE
            do {
                if (stateUpdater.compareAndSet(job, state, empty))
                    return // successfully removed it (state -> Empty)
            } while (stateUpdater.get(job) === state)
        }
    }

    abstract val handlesCancelling: Boolean

    abstract fun onCancelled(cause: Throwable?)

    override fun toString(): String = "${javaClass.simpleName}@${addressOf(this)}[job@${addressOf(job)}]"
}
