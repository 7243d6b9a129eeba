/*
 * Gives DownloadListFragment its dependencies the first time it attaches. It is generic over the
 * list item type, which must be an AdEntity, so the list base class keeps its type parameter.
 * initializeComponentContext builds the wrapped context and then calls injectDownloadListFragment,
 * which reaches the component through generatedComponent() and the lazily built manager.
 * getContext, the layout inflater and the default ViewModel factory all answer with objects tied
 * to that component.
 */
package io.mix.mixwallpaper.ui.me.download;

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

/** Generated code from Hilt. Do not modify! */
public abstract class Hilt_DownloadListFragment<T extends AdEntity> extends BaseWrapListFragment<T> implements GeneratedComponentManagerHolder {
  /**
   * Non-null only after the first attach. It both wraps the host for Hilt and guards against
   * injecting twice.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so the double-checked creation in componentManager() is seen fully built by other
   * threads.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * A private lock, so no outside code that synchronizes on the fragment can hold up manager
   * creation.
   */
  private final Object componentManagerLock = new Object();

  private void initializeComponentContext() {
    // Both onAttach overloads end up here, and only the first call gets past this check.
    if (componentContext == null) {
      // Built from the raw super context. Injection needs this wrapper in place before it runs.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injectDownloadListFragment();
    }
  }

  @Override
  public final Object generatedComponent() {
    // Any call, including the one from injectDownloadListFragment, builds the manager if it does
    // not exist yet.
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Null before onAttach, so subclass code that needs a context must run after attach.
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // A non-null Hilt factory takes precedence, so DownloadListViewModel is built through its
    // assisted factory rather than the superclass default.
    ViewModelProvider.Factory factory =
            DefaultViewModelFactories.getFragmentFactory(this);
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    // super.onAttach runs before injection, so the base class's attach work sees a fragment that
    // is not yet injected.
    super.onAttach(context);
    initializeComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Inflated views get a context that can reach this fragment's Hilt component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  /**
   * Creates {@link FragmentComponentManager}. Override this method to return custom {@link FragmentComponentManager}.
   */
  public FragmentComponentManager createComponentManager() {
    // Called at most once per fragment, from inside the lock in componentManager().
    return new FragmentComponentManager(this);
  }

  /**
   * Hilt injects the Fragment.
   */
  public void injectDownloadListFragment() {
    // Hilt generated.
    ((DownloadListFragment_GeneratedInjector) this.generatedComponent()).injectDownloadListFragment(UnsafeCasts.<DownloadListFragment>unsafeCast(this));
  }

  /**
   * Returns the {@link FragmentComponentManager}.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: only the first caller creates the manager.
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
    // A second attach must be to the same activity. Attaching to a different one fails here rather
    // than reusing the old injected context.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Also reached when the activity is the same one as before; in that case the null check inside
    // skips a second injection.
    initializeComponentContext();
  }
}
