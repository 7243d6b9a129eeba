/*
 * Gives WallpaperGridFragment its Hilt wiring on top of the ad-aware list base. On attach,
 * initializeComponentContext wraps the host context, and that first wrap triggers inject. inject
 * casts the lazily built component to the injector interface and fills the subclass. getContext,
 * the layout inflater and the default view model factory all go through the same component, so
 * views and view models made for the fragment see Hilt bindings. The Activity overload of onAttach
 * also checks that a repeat attach targets the same activity.
 */
package io.mix.mixwallpaper.ui.category.news;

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
import io.mix.mixwallpaper.ui.base.list.BaseWrapListFragment;

/**
 * Base for WallpaperGridFragment. It binds the fragment to a fragment-scoped Hilt component and
 * injects fields on the first attach. The cast in inject allows only WallpaperGridFragment as the
 * subclass.
 */
public abstract class Hilt_WallpaperGridFragment<T extends AdEntity> extends BaseWrapListFragment<T> implements GeneratedComponentManagerHolder {

  /**
   * Null before the first onAttach. Once it is set, it records that injection has happened.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so that the double-checked lock in componentManager publishes a fully constructed
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Guards only the first build of componentManager. Later reads skip the lock.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads reach this, and the null check keeps injection to a single run.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      // super.getContext() is the host's context. From here on, getContext returns the wrapper
      // instead.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  /** Returns the generated component. */
  @Override
  public final Object generatedComponent() {
    // The manager is made once and reused, so every call returns the component of that one
    // manager.
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Null until onAttach, so callers must not ask for a context before attach.
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // This factory lets ViewModelProvider(this) build NewsListViewModel with its injected service.
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
    // Falls back to the superclass factory when Hilt returns null.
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
    // Views inflated through this inflater see the fragment's component context.
    return LayoutInflater.from(
        FragmentComponentManager.createContextWrapper(
            super.onGetLayoutInflater(savedInstanceState), this));
  }

  /** @return the Fragment's component manager */
  public FragmentComponentManager createComponentManager() {
    // Called once, under componentManagerLock, by componentManager.
    return new FragmentComponentManager(this);
  }

  /** Hilt injects the Fragment. */
  public void inject() {
    // Throws ClassCastException unless the component implements WallpaperGridFragment_GeneratedInjector.
    WallpaperGridFragment_GeneratedInjector injector = (WallpaperGridFragment_GeneratedInjector) this.generatedComponent();
    // The unchecked cast holds because the instance is a WallpaperGridFragment.
    WallpaperGridFragment fragment = UnsafeCasts.unsafeCast(this);
    injector.injectWallpaperGridFragment(fragment);
  }

  @Override
  public final FragmentComponentManager componentManager() {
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

    // Read before initializeComponentContext, so on a first attach it is null and the check
    // passes.
    ContextWrapper componentContext = this.componentContext;
    // Throws IllegalStateException if the fragment is reattached to another activity. The same
    // activity passes without reinjecting.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    initializeComponentContext();
  }
}
