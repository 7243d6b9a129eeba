/*
 * Gives WallpaperTypeFragment its Hilt wiring on top of the plain list base. The first onAttach
 * wraps the host context and calls injectDependencies. injectDependencies asks the lazily built
 * FragmentComponentManager for its component and casts it to the injector interface. getContext,
 * the inflater and the default view model factory all use that component, which is how
 * WallPaperTypeViewModel gets its service through ViewModelProvider. Both onAttach overloads may
 * run, and the shared componentContext field makes the second one skip injection.
 */
package io.mix.mixwallpaper.ui.category.type;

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

import io.mix.mixwallpaper.ui.base.list2.BaseListFragment;

/**
 * Base for WallpaperTypeFragment that supplies a fragment-level component and injects its members
 * once, on the first attach.
 */
public abstract class Hilt_WallpaperTypeFragment<T> extends BaseListFragment<T> implements GeneratedComponentManagerHolder {
  /**
   * Shared by both onAttach paths and by getContext.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  /**
   * Lock for the first build of componentManager only.
   */
  private final Object componentManagerLock = new Object();

  @Override
  public final Object generatedComponent() {
    // Every call reaches the same manager, so repeated calls return one component.
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // This is null until the first onAttach, because only initializeComponentContext assigns it.
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory builds WallPaperTypeViewModel with its injected service. Without it, the base
    // factory is used.
    ViewModelProvider.Factory defaultFactory =
        DefaultViewModelFactories.getFragmentFactory(this);
    if (defaultFactory != null) {
      return defaultFactory;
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
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Wraps the inflater so that views inflated for this fragment get the component-aware context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * This runs on every attach but injects only once. A non-null componentContext marks injection
   * as done, so the field must be set before injectDependencies runs.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      // Wraps the host's context, so the component context follows the host of the first attach.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injectDependencies();
    }
  }

  public FragmentComponentManager createComponentManager() {
    // Called once, under componentManagerLock, by componentManager.
    return new FragmentComponentManager(this);
  }

  /**
   * Throws ClassCastException if the component lacks WallpaperTypeFragment_GeneratedInjector or
   * the instance is not a WallpaperTypeFragment.
   */
  public void injectDependencies() {
      ((WallpaperTypeFragment_GeneratedInjector) generatedComponent())
          .injectWallpaperTypeFragment((WallpaperTypeFragment) UnsafeCasts.unsafeCast(this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking. The volatile field lets a thread that skips the lock still see a
    // fully built manager.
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
    ContextWrapper wrappedContext = componentContext;
    // A repeat attach must find the same activity as the first. A fragment re-attached to another
    // activity fails here with IllegalStateException.
    Preconditions.checkState(
        wrappedContext == null
            || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! " +
            "Hilt Fragments should not be retained.");
    initializeComponentContext();
  }
}
