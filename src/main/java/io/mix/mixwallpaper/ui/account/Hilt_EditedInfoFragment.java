/*
 * Base class that wires dependency injection into EditedInfoFragment. On the first attach it wraps
 * the host context, injects the fragment through a lazily built FragmentComponentManager, and from
 * then on returns that wrapper from getContext. Layout inflaters get the same wrapping. View
 * models default to the Hilt factory, so AccountViewModel can receive its injected service.
 */
package io.mix.mixwallpaper.ui.account;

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

public abstract class Hilt_EditedInfoFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Null until the first attach; once set, injection has already run.
   */
  private ContextWrapper componentContext;

  /**
   * volatile, together with the lock below, allows double-checked lazy creation.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // A repeated attach is allowed only to the same activity; attaching to another fails here,
    // because the component was built for the first.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initializeComponentContext();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Both onAttach overloads can run for one attach; the null check in initializeComponentContext
    // keeps injection to a single run.
    initializeComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Wrapping the inflater's context lets views inflated here reach this fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // super.getContext is needed because this class's getContext returns the field, which is
      // still null at this point.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The unlocked read skips the lock once the manager exists; the second read under the lock
    // stops two threads from building two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void inject() {
    ((EditedInfoFragment_GeneratedInjector) generatedComponent()).injectEditedInfoFragment(UnsafeCasts.<EditedInfoFragment>unsafeCast(this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns the wrapper rather than the raw host context: null before the first attach, and
    // never cleared afterwards.
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultViewModelFactory = DefaultViewModelFactories.getFragmentFactory(this);
    // Uses the framework's own factory when no Hilt factory is returned.
    if (defaultViewModelFactory != null) {
      return defaultViewModelFactory;
    }
    return super.getDefaultViewModelProviderFactory();
  }
}
