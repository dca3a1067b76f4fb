/*
 * Keeps nodes in an array as a binary min-heap ordered by compareTo. The smallest node sits at
 * slot 0, and the children of slot i are at 2i+1 and 2i+2. add appends a node and sifts it up;
 * removeAt fills the freed slot with the last node and sifts that node up or down. swap is the
 * only step that moves nodes, and it keeps each node's index equal to its slot, which lets remove
 * find a node without searching. The size lives in a volatile field reached through sizeUpdater,
 * and only remove takes the heap's lock.
 */
package app.queue;

import coroutines.jobs.HeapNode;
import coroutines.jobs.NodeQueue;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * Array-backed binary min-heap; every node keeps its own slot in {@code index}.
 */
public class PriorityHeap {
    private volatile int _size$volatile;
    public HeapNode[] items;
    public static final AtomicIntegerFieldUpdater sizeUpdater = AtomicIntegerFieldUpdater.newUpdater(PriorityHeap.class, "_size$volatile");

    public final void add(HeapNode node) {
        // Attaching the node needs this heap to be a NodeQueue, or the cast fails.
        node.setHeap((NodeQueue) this);
        HeapNode[] items = this.items;
        int size = sizeUpdater.get(this);
        if (items == null) {
            items = new HeapNode[4];
            this.items = items;
        } else if (size >= items.length) {
            Object[] copy = Arrays.copyOf(items, size * 2);
            items = (HeapNode[]) copy;
            this.items = items;
        }
        int index = sizeUpdater.get(this);
        sizeUpdater.set(this, index + 1);
        items[index] = node;
        node.index = index;
        siftUp(index);
    }

    public final void remove(HeapNode node) {
        synchronized (this) {
            // A node with no heap is skipped, so removing the same node a second time does
            // nothing.
            if (node.getHeap() != null) {
                removeAt(node.index);
            }
        }
    }

    public final HeapNode removeAt(int index) {
        HeapNode[] items = this.items;
        AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = sizeUpdater;
        // Decrementing first makes the size equal the last node's slot: with five nodes,
        // removeAt(1) drops the size to 4, moves slot 4 into slot 1, and leaves the removed node
        // in slot 4.
        atomicIntegerFieldUpdater.set(this, atomicIntegerFieldUpdater.get(this) - 1);
        if (index < atomicIntegerFieldUpdater.get(this)) {
            // Move the last node into the freed slot, then restore the heap order.
            swap(index, atomicIntegerFieldUpdater.get(this));
            int parent = (index - 1) / 2;
            if (index > 0 && items[index].compareTo(items[parent]) < 0) {
                swap(index, parent);
                siftUp(parent);
            } else {
                while (true) {
                    int left = (index * 2) + 1;
                    if (left >= atomicIntegerFieldUpdater.get(this)) {
                        break;
                    }
                    HeapNode[] current = this.items;
                    int right = left + 1;
                    // Picks the smaller child; on a tie the left child is kept.
                    int child = (right >= atomicIntegerFieldUpdater.get(this) || current[right].compareTo(current[left]) >= 0) ? left : right;
                    HeapNode node = current[index];
                    HeapNode childNode = current[child];
                    if (node.compareTo(childNode) <= 0) {
                        break;
                    }
                    swap(index, child);
                    index = child;
                }
            }
        }
        // Whether or not a swap happened, the node being removed now sits at slot size, so it is
        // detached there and its slot cleared.
        HeapNode removed = items[atomicIntegerFieldUpdater.get(this)];
        removed.setHeap(null);
        removed.index = -1;
        items[atomicIntegerFieldUpdater.get(this)] = null;
        return removed;
    }

    public final void siftUp(int index) {
        while (index > 0) {
            HeapNode[] items = this.items;
            int parent = (index - 1) / 2;
            HeapNode parentNode = items[parent];
            HeapNode node = items[index];
            // The loop stops once the parent is not larger, so equal nodes are never swapped.
            if (parentNode.compareTo(node) <= 0) {
                return;
            }
            swap(index, parent);
            index = parent;
        }
    }

    public final void swap(int first, int second) {
        HeapNode[] items = this.items;
        HeapNode secondNode = items[second];
        HeapNode firstNode = items[first];
        items[first] = secondNode;
        items[second] = firstNode;
        secondNode.index = first;
        firstNode.index = second;
    }
}
