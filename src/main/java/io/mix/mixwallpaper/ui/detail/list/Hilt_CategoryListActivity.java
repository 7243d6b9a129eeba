/*
 * Hilt base for CategoryListActivity. onCreate injects the activity through its generated
 * component, which lazily creates the ActivityComponentManager under double-checked locking.
 * getDefaultViewModelProviderFactory prefers Hilt's factory, so @ViewModelInject view models such
 * as CategoryListViewModel get their dependencies, and falls back to the base activity's factory
 * otherwise. generatedComponent and componentManager are final, so subclasses can only swap the
 * manager through createComponentManager.
 */
package io.mix.mixwallpaper.ui.detail.list;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import io.mix.base_library.base.BaseActivity;

/** Generated code from Hilt. Do not modify! */
public abstract class Hilt_CategoryListActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked read in componentManager never sees a half-built manager from another
   * thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Creates {@link ActivityComponentManager}. Override this method to return custom {@link ActivityComponentManager}.
   */
  public ActivityComponentManager createComponentManager() {
    // Overrides take effect only if they run before the first componentManager call, which the
    // first injection triggers.
    return new ActivityComponentManager(this);
  }

  /**
   * Hilt injects the Activity.
   */
  public void injectCategoryListActivity() {
    // Hilt generated.
    ((CategoryListActivity_GeneratedInjector) this.generatedComponent()).injectCategoryListActivity(UnsafeCasts.<CategoryListActivity>unsafeCast(this));
  }

  /**
   * Returns the {@link ActivityComponentManager}.
   */
  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the fast path skips the lock, and the inner check stops a second
    // manager from being built.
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
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory factory =
            DefaultViewModelFactories.getActivityFactory(this);
    // Uses the base activity's factory when Hilt has none for this activity.
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  // Injection runs before super.onCreate so dependencies are ready for the subclass.
  @Override
  @CallSuper
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // The first call to generatedComponent here is what creates the component manager.
    injectCategoryListActivity();
    super.onCreate(savedInstanceState);
  }
}
