package androidx.lifecycle;

/**
 * Stands for AndroidX {@code MutableLiveData} (lifecycle 2.6.2); {@code d} = getValue,
 * {@code e} = observe, {@code f} = setValue, {@code g} = postValue.
 */
public class k0_2<T> extends MutableLiveData<T> {
    public k0_2() {
        super();
    }

    public k0_2(T value) {
        super(value);
    }

    /** getValue */
    public final T d() {
        return getValue();
    }

    /** observe */
    public final void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    /** setValue; the app's jobs also call it off the main thread, where the value is posted. */
    public final void f(T value) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }

    /** postValue */
    public final void g(T value) {
        postValue(value);
    }
}
