/*
 * Connects WallpaperListFragment to Hilt. On the first attach it wraps the host context and runs
 * field injection through the fragment's injector interface, building the component manager
 * lazily. getContext and layout inflation both use wrapped contexts, so views and view models made
 * from this fragment resolve against the fragment component. Subclasses must let onAttach reach
 * this class before they use injected fields.
 */
package io.mix.mixwallpaper.ui.category.wallpaper;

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

public abstract class Hilt_WallpaperListFragment<T extends AdEntity> extends BaseHeadChipListFragment<T> implements GeneratedComponentManagerHolder {
  /**
   * Set once by initializeComponentContext. Its null check also tells whether injection has
   * already run.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile because componentManager() reads it before taking the lock.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * A private lock, so outside code that synchronizes on the fragment cannot block the manager's
   * creation.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Wrapping and injection happen only once, so both onAttach overloads can call this safely in
   * either order.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      // super.getContext() is the raw host context. This class's own getContext would still return
      // the null field here.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  @Override
  public final Object generatedComponent() {
    // Delegates to the lazily created manager, so the first call also creates it.
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns the Hilt-wrapped context. It is null before the first attach.
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    final ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
    // Falls back to the fragment's default factory when Hilt supplies none.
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
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapper tied to this fragment, so they can reach its component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public FragmentComponentManager createComponentManager() {
    // Called by componentManager() while it holds the lock.
    return new FragmentComponentManager(this);
  }

  /**
   * Runs once per instance, through initializeComponentContext. The cast assumes this object is a
   * WallpaperListFragment, since the injector takes only that type.
   */
  public void inject() {
    ((WallpaperListFragment_GeneratedInjector) generatedComponent()).injectWallpaperListFragment(UnsafeCasts.<WallpaperListFragment>unsafeCast(this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking. The volatile field makes the unlocked first read see a fully built
    // manager.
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
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A second attach is allowed only to the same activity. Reattaching to a different one fails
    // this check.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments " + "should not be retained.");
    initializeComponentContext();
  }
}
