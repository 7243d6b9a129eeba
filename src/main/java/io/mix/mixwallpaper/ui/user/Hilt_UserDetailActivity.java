/*
 * Base activity for UserDetailActivity that wires up its dependency injection. It lazily creates a
 * single ActivityComponentManager and injects the activity's fields in onCreate before the
 * superclass runs. It also supplies a view model factory from the injection graph when one exists.
 */
package io.mix.mixwallpaper.ui.user;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import io.mix.base_library.base.BaseActivity;

public abstract class Hilt_UserDetailActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile together with componentManagerLock gives double-checked creation, so concurrent
   * callers all see one fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  // Creates the component manager backing this activity.
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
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
   * The cast to UserDetailActivity holds only when the running activity is a UserDetailActivity.
   */
  public void inject() {
    ((UserDetailActivity_GeneratedInjector) generatedComponent()).injectUserDetailActivity(UnsafeCasts.<UserDetailActivity>unsafeCast(this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // UserDetailActivity's new ViewModelProvider(this) uses this factory, which is how
    // UserDetailViewModel receives its constructor arguments.
    ViewModelProvider.Factory activityFactory = DefaultViewModelFactories.getActivityFactory(this);
    if (activityFactory != null) {
      return activityFactory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // Injection comes before super.onCreate, so fields are set before the superclass onCreate, and
    // any fragments it restores, run.
    inject();
    super.onCreate(savedInstanceState);
  }

}
