package connecteddata

import androidx.lifecycle.Observer

/** Hands each LiveData value on to the transfer screen's observer ([kind] 1: as it comes). */
class ObserverAdapter(private val observer: Observer<Any?>, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        observer.onChanged(value)
    }
}
