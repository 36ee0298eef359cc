/*
 * Links a prepared node into a lock-free list only while an owning job still reports an expected
 * state. prepare checks that condition first. complete then swings the affected node's next
 * reference away from this operation. On success it points to the new node and the add is
 * finished; on failure it points back to the successor saved in next.
 */
package com.torlevik.meetingcall.videocall;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicTaskNode extends AtomicOperation {
    public final JobBase owner;
    public final Object expected;
    public LinkedNode next;
    public final LinkedNode node;

    public AtomicTaskNode(LinkedNode node, JobBase owner, Object expected) {
        this.owner = owner;
        this.expected = expected;
        this.node = node;
    }

    @Override
    public final void complete(Object target, Object failure) {
        LinkedNode affected = (LinkedNode) target;
        // A null failure is the success case.
        boolean success = failure == null;
        // On success the new node is installed; on failure the previous successor kept in next is
        // restored.
        LinkedNode update = success ? this.node : this.next;
        if (update != null) {
            AtomicReferenceFieldUpdater updater = LinkedNode.NEXT_UPDATER;
            // retry while the affected node still points at this operation
            do {
                // compareAndSet only replaces the link while it still refers to this operation. If
                // another thread has already moved it elsewhere, the loop condition fails and the
                // method returns without changing anything.
                if (updater.compareAndSet(affected, this, update)) {
                    if (success) {
                        LinkedNode added = this.next;
                        this.node.completeAdd(added);
                    }
                    return;
                }
            } while (updater.get(affected) == this);
        }
    }

    @Override
    public final MarkerSymbol prepare(Object affected) {
        // A null result means the condition holds. The comparison uses identity, so the job's
        // state must be the very same object as expected.
        if (this.owner.getState() == this.expected) {
            return null;
        }
        return Log2.CONDITION_FALSE;
    }
}
