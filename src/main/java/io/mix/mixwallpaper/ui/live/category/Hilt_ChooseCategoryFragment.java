/*
 * Connects ChooseCategoryFragment to Hilt. On attach it wraps the host context in a
 * component-aware ContextWrapper, injects the fragment's members, and returns that wrapper from
 * getContext. The FragmentComponentManager is built lazily under a lock, and layout inflaters get
 * the same kind of wrapper. Hilt's view model factory becomes the default when one is present.
 * Both onAttach overloads go through initializeComponentContext, whose null check limits injection
 * to one run per instance.
 */
package io.mix.mixwallpaper.ui.live.category;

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

public abstract class Hilt_ChooseCategoryFragment extends BaseFragment implements GeneratedComponentManagerHolder {

    /**
     * Null until the first attach; getContext returns this field.
     */
    private ContextWrapper componentContext;

    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private void initializeComponentContext() {
        if (componentContext == null) {
            // super.getContext is needed here because this class's getContext returns this field,
            // which is still null at this point.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injectMembers();
        }
    }

    /**
     * This returns the FragmentComponentManager used by this fragment.
     */
    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking on the volatile field, so a single manager is built per fragment
        // even with concurrent callers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the FragmentComponentManager.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns the wrapped context so that lookups made from this fragment reach its component;
        // it is null before the first attach.
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory hiltFactory = DefaultViewModelFactories.getFragmentFactory(this);
        if (hiltFactory != null) {
            return hiltFactory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Views inflated for this fragment get a context wrapped for its component, so they can
        // reach the fragment's injection scope.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    public void injectMembers() {
        ((ChooseCategoryFragment_GeneratedInjector) this.generatedComponent()).injectChooseCategoryFragment(UnsafeCasts.<ChooseCategoryFragment>unsafeCast(this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // A later attach to a different activity fails here, because the wrapped context and the
        // injected members belong to the first one.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
    }
}
