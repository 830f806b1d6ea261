/*
 * Fragment counterpart of the presenter activity. q0 runs the superclass's dialog and arguments
 * setup, fetches the PresenterViewModel, creates a presenter only if it is empty, registers it as
 * a lifecycle observer and finally calls setupViews. o0 attaches the fragment as the view, p0
 * detaches it, and f0 removes the observer and detaches.
 */
package app.mvp;

import I6.q_2;

import kotlin.jvm.internal.Intrinsics;
import J6.r_2;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.viewmodel.CreationExtras;

public abstract class PresenterFragment<P extends BasePresenter<V>, V, B extends androidx.viewbinding.ViewBinding> extends ViewBindingFragment<B> {
    public P presenter;

    public PresenterFragment(q_2<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends B> bindingFactory) {
        super(bindingFactory);
    }

    public abstract PresenterFactory<P> createPresenterFactory();

    @Override
    public final void f0() {
        this.calledThrough = true;
        if (this.presenter != null) {
            Lifecycle lifecycle = getLifecycle();
            Intrinsics.checkNotNullExpressionValue(lifecycle, "<get-lifecycle>(...)");
            // Unregistering first means the presenter held by the view model gets no more
            // lifecycle events from this fragment.
            lifecycle.removeObserver(this.presenter);
        }
        if (this.presenter != null) {
            this.presenter.detach();
        }
    }

    @Override
    public void o0() {
        this.calledThrough = true;
        if (this.presenter != null) {
            // Gives the presenter this fragment as its view; p0 and f0 clear it again.
            this.presenter.attach((V) this);
        }
    }

    @Override
    public final void p0() {
        // Clears the view; the next o0 restores it.
        if (this.presenter != null) {
            this.presenter.detach();
        }
        this.calledThrough = true;
    }

    @Override
    public void q0(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The superclass step runs first so the dialog and arguments exist before the presenter or
        // setupViews use them.
        super.q0(view, savedInstanceState);
        Application application = u0().getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
        ViewModelProvider.AndroidViewModelFactory factory = new ViewModelProvider.AndroidViewModelFactory(application);
        ViewModelStore store = O1();
        CreationExtras defaultCreationExtras = O0();
        t0.c_2 provider = new t0.c_2(store, factory, defaultCreationExtras);
        J6.d_2 clazz = r_2.a(PresenterViewModel.class);
        String canonicalName = clazz.b();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Same key scheme as the activity: every lookup from this class uses one key whatever P
        // is.
        PresenterViewModel vm = (PresenterViewModel) provider.a(clazz, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName);
        boolean justCreated = false;
        if (vm.presenter == null) {
            vm.presenter = createPresenterFactory().create();
            justCreated = true;
        }
        this.presenter = (P) vm.presenter;
        // Unlike the activity, a null presenter from the factory throws here instead of skipping
        // the observer.
        Intrinsics.checkNotNull(vm.presenter);
        Lifecycle lifecycle = getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "<get-lifecycle>(...)");
        lifecycle.addObserver(vm.presenter);
        if (justCreated) {
            Intrinsics.checkNotNull(this.presenter);
        }
        // Runs last, so overrides can rely on presenter being set and observed.
        setupViews();
    }

    /** Wires the views once the view and the presenter exist; subclasses extend it. */
    public void setupViews() {
    }
}
