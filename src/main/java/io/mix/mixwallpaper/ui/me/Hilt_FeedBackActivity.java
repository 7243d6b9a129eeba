/*
 * Gives FeedBackActivity its dependencies. onCreate first calls inject(), which casts the lazily
 * built activity component to FeedBackActivity_GeneratedInjector and passes this activity to it,
 * and then carries on with the normal creation. The component manager is made once and shared by
 * generatedComponent() and by anything else that asks this holder for its component. ViewModels
 * created through this activity use the Hilt factory when one is found.
 */
package io.mix.mixwallpaper.ui.me;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import io.mix.base_library.base.BaseActivity;

/**
 * Base of FeedBackActivity. It injects fields before the activity's own onCreate body runs.
 */
public abstract class Hilt_FeedBackActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Null until the first componentManager() call, which builds it lazily.
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * A private lock object, so outside code that synchronizes on the activity cannot block manager
   * creation.
   */
  private final Object componentManagerLock = new Object();

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // Injects before super.onCreate, so injected fields are set before that call restores any
    // fragments.
    inject();
    super.onCreate(savedInstanceState);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked creation on a volatile field, so at most one component manager exists per
    // activity.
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
   * Kept apart from componentManager() so a subclass can supply another manager; it runs at most
   * once per activity.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void inject() {
    ((FeedBackActivity_GeneratedInjector) generatedComponent()).injectFeedBackActivity(UnsafeCasts.<FeedBackActivity>unsafeCast(this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Uses the factory from DefaultViewModelFactories when there is one, otherwise the superclass
    // default.
    ViewModelProvider.Factory defaultViewModelFactory = DefaultViewModelFactories.getActivityFactory(this);
    if (defaultViewModelFactory != null) {
      return defaultViewModelFactory;
    }
    return super.getDefaultViewModelProviderFactory();
  }
}
