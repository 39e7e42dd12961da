/*
 * Iterates lazily: a() yields the first value, b(previous) each following one, and null ends
 * iteration. Each value is computed once, on the first hasNext or next after the last one was
 * taken.
 */
package app.sequences

class SequenceIterator<T : Any>(val source: GeneratorSequence<T>) : Iterator<T> {
	var nextState: Int = -2 // -2 before the first value, -1 value taken, 0 past end, 1 value ready
	var nextValue: T? = null

	fun computeNext() {
		nextValue = if (nextState == -2) source.a() else source.b(nextValue!!)
		nextState = if (nextValue == null) 0 else 1
	}

	override fun next(): T {
		if (nextState < 0) computeNext()
		if (nextState == 0) throw NoSuchElementException()
		@Suppress("UNCHECKED_CAST")
		val result = nextValue as T
		nextState = -1
		return result
	}

	override fun hasNext(): Boolean {
		if (nextState < 0) computeNext()
		return nextState == 1
	}
}
