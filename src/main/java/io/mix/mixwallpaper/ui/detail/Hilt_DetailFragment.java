/*
 * Hilt base for the detail fragment. When the fragment attaches, it wraps the host context in a
 * fragment-component context and injects the fragment, once. After that, getContext, the layout
 * inflater and the default view-model factory all resolve through that wrapped context and its
 * component. The component manager behind generatedComponent is created lazily, at most once,
 * under a lock. Both onAttach overloads funnel into the same one-time initialisation, so whichever
 * runs first does the injection.
 */
package io.mix.mixwallpaper.ui.detail;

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

/** Generated code from Hilt. Do not modify! */
public abstract class Hilt_DetailFragment extends BaseDetailFragment implements GeneratedComponentManagerHolder {
  /**
   * Stays null until the first attach, and doubles as the "already injected" flag for
   * initializeComponentContext.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so the unlocked read in componentManager sees a fully built manager published by
   * another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private void initializeComponentContext() {
    // The null check makes injection happen only on the first attach; later attaches reuse the
    // same wrapper and skip re-injection.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injectDetailFragment();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns the Hilt wrapper rather than the raw host context, so this is null before onAttach
    // and after any reset the base performs.
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory factory =
        DefaultViewModelFactories.getFragmentFactory(this);
    // Falls back to the base factory when Hilt supplies none for this fragment.
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Views inflated by this fragment get a context that carries the fragment's component, not
    // just the activity's.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  /**
   * Creates {@link FragmentComponentManager}. Override this method to return custom {@link FragmentComponentManager}.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Hilt injects the Fragment.
   */
  public void injectDetailFragment() {
    // Hilt generated.
    ((DetailFragment_GeneratedInjector) this.generatedComponent()).injectDetailFragment(UnsafeCasts.<DetailFragment>unsafeCast(this));
  }

  /**
   * Returns the {@link FragmentComponentManager}.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the common path skips the lock, and the second check stops two
    // threads from each building a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  @CallSuper
  @SuppressWarnings("deprecation")
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A re-attach is accepted only if the activity behind the stored wrapper is the same activity;
    // otherwise the check fails instead of keeping a context bound to the old activity.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
  }
}
