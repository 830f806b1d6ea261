/*
 * Activity base that keeps its presenter inside a PresenterViewModel, so the same presenter object
 * is reused for as long as the store keeps that view model, while the view reference is renewed
 * per start. onCreate lets the superclass inflate the binding first, then fetches the view model
 * and fills it from createPresenterFactory only when it is empty. The presenter is registered as a
 * lifecycle observer and gets this activity as its view between onStart and onStop; onDestroy
 * removes the observer and detaches once more.
 */
package app.mvp;

import I6.l_2;

import kotlin.jvm.internal.Intrinsics;
import J6.r_2;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.viewmodel.CreationExtras;

public abstract class PresenterActivity<P extends BasePresenter<V>, V, B extends androidx.viewbinding.ViewBinding> extends ViewBindingActivity<B> {
    public P presenter;
    public final l_2<LayoutInflater, B> bindingFac;

    public PresenterActivity(l_2<? super LayoutInflater, ? extends B> bindingFunction) {
        super(bindingFunction);
        Intrinsics.checkNotNullParameter(bindingFunction, "bindingFac");
        this.bindingFac = (l_2<LayoutInflater, B>) bindingFunction;
    }

    /**
     * Used only when the view model holds no presenter, so a recreated activity picks up the
     * earlier presenter instead of a fresh one.
     */
    public abstract PresenterFactory<P> createPresenterFactory();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Application application = getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
        ViewModelProvider.AndroidViewModelFactory factory = new ViewModelProvider.AndroidViewModelFactory(application);
        ViewModelStore store = getViewModelStore();
        CreationExtras defaultCreationExtras = getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullParameter(store, "store");
        t0.c_2 provider = new t0.c_2(store, factory, defaultCreationExtras);
        J6.d_2 clazz = r_2.a(PresenterViewModel.class);
        // Without a canonical name no lookup key can be built, so the lookup is refused here.
        String canonicalName = clazz.b();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key is the fixed prefix plus PresenterViewModel's canonical name, so every lookup
        // from this class uses the same key whatever P is.
        PresenterViewModel vm = (PresenterViewModel) provider.a(clazz, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName);
        boolean justCreated = false;
        if (vm.presenter == null) {
            vm.presenter = createPresenterFactory().create();
            justCreated = true;
        }
        this.presenter = (P) vm.presenter;
        // A factory that returns null leaves presenter null; no observer is added, and every later
        // lifecycle method skips its presenter call.
        if (vm.presenter != null) {
            Lifecycle lifecycle = getLifecycle();
            Intrinsics.checkNotNullExpressionValue(lifecycle, "<get-lifecycle>(...)");
            lifecycle.addObserver(vm.presenter);
        }
        if (justCreated) {
            Intrinsics.checkNotNull(this.presenter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops lifecycle events reaching a presenter that stays in the view model
        // after this activity is gone.
        if (this.presenter != null) {
            Lifecycle lifecycle = getLifecycle();
            Intrinsics.checkNotNullExpressionValue(lifecycle, "<get-lifecycle>(...)");
            lifecycle.removeObserver(this.presenter);
        }
        if (this.presenter != null) {
            this.presenter.detach();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.presenter != null) {
            // The activity itself is passed as V; this attach and the detach in onStop keep the
            // view set only while the activity is started.
            this.presenter.attach((V) this);
        }
    }

    @Override
    public void onStop() {
        // Detaching before super.onStop means the presenter already sees a null view while the
        // stop proceeds.
        if (this.presenter != null) {
            this.presenter.detach();
        }
        super.onStop();
    }
}
