/*
 * Wires HomeFragment into Hilt injection. On the first onAttach it wraps the host context, then
 * gets the fragment component from a lazily built FragmentComponentManager and injects the
 * instance through HomeFragment_GeneratedInjector. The same manager backs generatedComponent, and
 * getContext and onGetLayoutInflater hand out wrapped contexts so that callers and inflated views
 * reach the component. The wrapper must exist before injection, and any later attach must bring
 * the same activity.
 */
package io.mix.mixwallpaper.ui.live;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import io.mix.base_library.base.BaseFragment;

public abstract class Hilt_HomeFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Null until the first onAttach and kept after it, so injection runs once per instance;
     * getContext returns null before then.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // super.getContext is needed here because this class's getContext would return the
            // still-null wrapper.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injectInternal();
        }
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void injectInternal() {
        ((HomeFragment_GeneratedInjector) generatedComponent()).injectHomeFragment((HomeFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The Hilt factory wins when present, so injected view models such as
        // ListWallpaperViewModel can be built; otherwise the framework default is used.
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        if (factory != null) {
            return factory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile read skips the lock once the manager is set, and
        // the recheck inside keeps two threads from each building a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override // androidx.fragment.app.Fragment
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A first attach passes because the wrapper is still null; a later one fails if its
        // activity differs from the one the wrapper was built on.
        Preconditions.checkState(this.componentContext == null
                || FragmentComponentManager.findActivity(this.componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
    }
}
