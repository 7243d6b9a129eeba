/*
 * Gives the head-grid fragment its dependency-injection wiring. On the first attach it wraps the
 * host context in a fragment-scoped wrapper, then fills the fragment's injected members through
 * the component that a lazily built FragmentComponentManager supplies. getContext returns that
 * wrapper, so it is null until onAttach has run. Layout inflaters and the default view-model
 * factory are routed through the same component. The manager is built once under a lock, and a
 * later attach must come from the same activity the wrapper was made from.
 */
package io.mix.mixwallpaper.ui.album;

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

import io.mix.mixwallpaper.api.entity.AdEntity;
import io.mix.mixwallpaper.ui.base.list.BaseHeadChipListFragment;

public abstract class Hilt_HeadGridFragment<T extends AdEntity> extends BaseHeadChipListFragment<T> implements GeneratedComponentManagerHolder {

  /**
   * Set on the first attach and never cleared in this class, so injectMembers runs only once per
   * fragment instance.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so that the double-checked creation in componentManager publishes a fully built
   * manager to every thread that reads it.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private void initializeComponentContext() {
    if (componentContext == null) {
      // super.getContext() is the raw host context, and the wrapper built from it binds lookups to
      // this fragment. Injection comes after the assignment, so a second call sees a non-null
      // wrapper and skips injecting again.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injectMembers();
    }
  }

  /** Returns the generated component. */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns the wrapper rather than the host context, and returns null before the first attach.
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
    // Falls back to the base class factory when no fragment factory is found for this fragment.
    return (factory != null) ? factory : super.getDefaultViewModelProviderFactory();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    initializeComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Wrapping the inflater's context lets views inflated by this fragment reach the same fragment
    // component.
    return LayoutInflater.from(
        FragmentComponentManager.createContextWrapper(
            super.onGetLayoutInflater(savedInstanceState), this));
  }

  /** @return the Fragment's component manager */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /** Hilt injects the Fragment. */
  public void injectMembers() {
    // The component implements HeadGridFragment_GeneratedInjector, so this cast exposes the call
    // that fills HeadGridFragment's injected fields.
    HeadGridFragment_GeneratedInjector injector = (HeadGridFragment_GeneratedInjector) this.generatedComponent();
    HeadGridFragment fragment = UnsafeCasts.unsafeCast(this);
    injector.injectHeadGridFragment(fragment);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The outer check avoids taking the lock once the manager exists. The inner check stops two
    // threads that both saw null from each building a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper componentContext = this.componentContext;
    // On a repeated attach, the wrapper must still resolve to this activity; otherwise checkState
    // fails with the message below, because the injected members were built for the earlier
    // activity.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    initializeComponentContext();
  }
}
