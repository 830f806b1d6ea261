/*
 * Lets the app's fragments override short-named hooks instead of Fragment's lifecycle methods,
 * while Fragment's own work still runs. Each forwarding override except onCreateView calls super
 * first and then its hook. onCreateView returns whatever e0 gives, and e0 by default returns
 * Fragment's own view. The remaining final methods map short names straight to Fragment and
 * Activity calls, so callers need no direct Fragment API.
 */
package p0;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Fragment under its short name, with the short member names the app's fragments call. The
 * lifecycle callbacks pass on to e0 (onCreateView), q0 (onViewCreated), o0 (onStart), p0 (onStop),
 * g0 (onDestroyView), f0 (onDestroy), h0 (onDetach), m0 (onResume), j0 (onHiddenChanged) and n0
 * (onSaveInstanceState); calledThrough records that a callback ran through.
 */
public class k_2 extends Fragment {
    /**
     * Set to true only by the default bodies of o0, p0, g0, f0, h0 and m0; q0, j0 and n0 leave it
     * alone, and nothing in this class sets it back to false.
     */
    public boolean calledThrough;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A subclass supplies the fragment's view by overriding e0; without that override,
        // Fragment's default view is used.
        return e0(inflater, container, savedInstanceState);
    }

    public View e0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Super runs before the hook, so q0 and the later hooks see the state Fragment has already
        // updated for that lifecycle step.
        super.onViewCreated(view, savedInstanceState);
        q0(view, savedInstanceState);
    }

    public void q0(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
        super.onStart();
        o0();
    }

    /**
     * A subclass that overrides this hook without calling super never sets calledThrough from
     * onStart.
     */
    public void o0() {
        this.calledThrough = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        p0();
    }

    public void p0() {
        this.calledThrough = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        g0();
    }

    public void g0() {
        this.calledThrough = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        f0();
    }

    public void f0() {
        this.calledThrough = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        h0();
    }

    public void h0() {
        this.calledThrough = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        m0();
    }

    public void m0() {
        this.calledThrough = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        j0(hidden);
    }

    public void j0(boolean hidden) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        n0(outState);
    }

    public void n0(Bundle outState) {
    }

    /** setHasOptionsMenu(true). */
    public final void B0() {
        setHasOptionsMenu(true);
    }

    /** getActivity. */
    public final FragmentActivity K() {
        return getActivity();
    }

    /** requireActivity. */
    public final FragmentActivity u0() {
        return requireActivity();
    }

    /** requireContext. */
    public final Context v0() {
        return requireContext();
    }

    /** getContext. */
    public final Context M() {
        return getContext();
    }

    /** getChildFragmentManager. */
    public final FragmentManager L() {
        return getChildFragmentManager();
    }

    /** getString. */
    public final String R(int resId) {
        return getString(resId);
    }

    /** startActivity. */
    public final void C0(Intent intent) {
        startActivity(intent);
    }

    /** startActivityForResult. */
    public final void k(int requestCode, Intent intent) {
        // The parameter order is reversed from startActivityForResult: the request code comes
        // first, then the intent.
        startActivityForResult(intent, requestCode);
    }

    /** getViewModelStore. */
    public final ViewModelStore O1() {
        // This method and the two below give what a ViewModelProvider is built from: the store,
        // the default factory and the default creation extras.
        return getViewModelStore();
    }

    /** getDefaultViewModelProviderFactory. */
    public final ViewModelProvider.Factory N0() {
        return getDefaultViewModelProviderFactory();
    }

    /** getDefaultViewModelCreationExtras. */
    public final CreationExtras O0() {
        return getDefaultViewModelCreationExtras();
    }
}
