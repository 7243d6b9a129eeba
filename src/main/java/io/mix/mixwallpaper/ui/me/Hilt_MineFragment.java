/*
 * Gives MineFragment its dependencies once it is attached. The first onAttach wraps the fragment's
 * base context, stores it as the value getContext() returns, and calls inject(), which casts the
 * fragment component to MineFragment_GeneratedInjector and passes this fragment in. The component
 * manager is built lazily under a lock and backs generatedComponent(). Layout inflaters and the
 * default ViewModel factory are replaced by ones tied to that component.
 */
package io.mix.mixwallpaper.ui.me;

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

/**
 * Base of MineFragment. It wraps the fragment's context and injects fields on the first attach.
 */
public abstract class Hilt_MineFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Null before the first attach; once set, it shows that injection has run, and it is what
   * getContext() hands out.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read once into a local, so the check below compares against the context from an earlier
    // attach.
    ContextWrapper contextWrapper = componentContext;
    // Reattaching to a different activity fails, since the wrapped context and the injection were
    // made for the first one.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initializeComponentContext();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // If the framework calls both onAttach overloads, the second call finds componentContext
    // already set and does nothing.
    initializeComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Wraps the inflater's context with this fragment, so inflated views resolve against the
    // fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  private void initializeComponentContext() {
    // Guards injection so it happens exactly once, however many onAttach overloads are called.
    if (componentContext == null) {
      // super.getContext() is used because this class's own getContext() returns the field still
      // being built, which is null here.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      // The second null check inside the lock stops two threads from each creating a manager.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Called at most once, from componentManager(); a subclass can override it to supply another
   * manager.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Runs inside initializeComponentContext after componentContext is set, and its
   * generatedComponent() call is what first builds the manager.
   */
  public void inject() {
    ((MineFragment_GeneratedInjector) generatedComponent()).injectMineFragment(UnsafeCasts.<MineFragment>unsafeCast(this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Null until the first attach has built the wrapped context.
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Falls back to the superclass factory only when DefaultViewModelFactories returns null.
    ViewModelProvider.Factory defaultViewModelFactory = DefaultViewModelFactories.getFragmentFactory(this);
    if (defaultViewModelFactory != null) {
      return defaultViewModelFactory;
    }
    return super.getDefaultViewModelProviderFactory();
  }
}
