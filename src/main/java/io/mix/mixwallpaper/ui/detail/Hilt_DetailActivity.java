/*
 * Base for DetailActivity that builds its Hilt component, injects the activity in onCreate and
 * serves Hilt's view model factory, so that ViewModelProvider(this) can construct
 * DetailLoadViewModel with its service.
 */
package io.mix.mixwallpaper.ui.detail;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import io.mix.base_library.base.BaseActivity;

public abstract class Hilt_DetailActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking on the volatile field builds a single ActivityComponentManager even
    // when several threads ask at once.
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
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Null means Hilt has no factory for this activity, so BaseActivity's default applies.
    ViewModelProvider.Factory activityFactory =  DefaultViewModelFactories.getActivityFactory(this);
    if (activityFactory != null) {
      return activityFactory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  /**
   * Casts the component to DetailActivity_GeneratedInjector and injects this activity through it.
   */
  public void injectMembers() {
    ((DetailActivity_GeneratedInjector) generatedComponent()).injectDetailActivity(
UnsafeCasts.unsafeCast(this));
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // Injection runs before super.onCreate so that members are ready for BaseActivity's onCreate
    // and everything after it.
    injectMembers();
    super.onCreate(savedInstanceState);
  }
}
