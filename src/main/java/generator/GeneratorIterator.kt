/*
 * Adapts a SequenceSource into a lazy Iterator: the first value comes from initialValue, each
 * later one from nextValue on the previous value, and a null result ends iteration.
 */
package generator

internal class GeneratorIterator<T : Any>(
    private val sequence: SequenceSource<T>
) : Iterator<T> {

    private var nextValue: T? = null

    // -2: not started, -1: value handed out, 0: exhausted, 1: value ready
    private var state: Int = -2

    override fun hasNext(): Boolean {
        // Only states -2 and -1 compute, so repeated hasNext calls never advance the sequence.
        if (state < 0) computeNext()
        return state == 1
    }

    override fun next(): T {
        if (state < 0) computeNext()
        if (state == 0) throw NoSuchElementException()
        val result = nextValue as T
        state = -1
        return result
    }

    private fun computeNext() {
        nextValue =
            if (state == -2) {
                sequence.initialValue()
            } else {
                val candidate = nextValue
                // State -1 is set only after a non-null value was handed out, so this assertion
                // holds.
                sequence.nextValue(candidate!!)
            }
        state = if (nextValue == null) 0 else 1
    }
}
