/*
 * Adds two lookup forms over ViewModelProvider, each ending in get(key, class), which returns the
 * model stored under key or has the factory create it.
 */
package t0;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/** ViewModelProvider under its short name: a is get(class, key). */
public class c_2 extends ViewModelProvider {
    public c_2(ViewModelStore store, ViewModelProvider.Factory factory, CreationExtras extras) {
        super(store, factory, extras);
    }

    public <T extends ViewModel> T a(KClass<T> modelClass, String key) {
        return get(key, JvmClassMappingKt.getJavaClass(modelClass));
    }

    /**
     * The class comes from modelClass.a() and is cast, unchecked, to a ViewModel class.
     */
    public ViewModel a(J6.d_2 modelClass, String key) {
        return get(key, (Class<ViewModel>) modelClass.a());
    }
}
