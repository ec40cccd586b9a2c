package com.briverex.ticker.bean.model

import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import androidx.lifecycle.MutableLiveData

/**
 * A MutableLiveData holding an observable bean (e.g. a Widget being edited): besides a new value,
 * a change of one of the held value's bindable properties is also passed on to the observers.
 */
class ObservableMutableLiveData<T : BaseObservable> : MutableLiveData<T>() {

    private val callback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            notifyObservers()
        }
    }

    /**
     * Moves the property callback from the old value to the new one, so only the held value is
     * watched.
     */
    override fun setValue(value: T?) {
        this.value?.removeOnPropertyChangedCallback(callback)
        super.setValue(value)
        value?.addOnPropertyChangedCallback(callback)
    }

    private fun notifyObservers() {
        super.setValue(value)
    }
}
