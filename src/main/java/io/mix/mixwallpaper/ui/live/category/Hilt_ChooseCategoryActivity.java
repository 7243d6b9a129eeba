/*
 * Connects ChooseCategoryActivity to Hilt dependency injection. It lazily builds one
 * ActivityComponentManager, exposes that manager's component, and injects the activity's members
 * at the start of onCreate, before BaseActivity's onCreate runs. It also makes Hilt's view model
 * factory the default when one is available, so ViewModelProvider lookups in this activity can
 * build Hilt view models.
 */
package io.mix.mixwallpaper.ui.live.category;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import io.mix.base_library.base.BaseActivity;

public abstract class Hilt_ChooseCategoryActivity extends BaseActivity implements GeneratedComponentManagerHolder {

    /**
     * A reference to the ActivityComponentManager, created lazily.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * Simple lock for {@link #componentManager()} to make sure that only one thread can
     * create the ActivityComponentManager.
     */
    private final Object componentManagerLock = new Object();

    /**
     * This returns the ActivityComponentManager used by this activity.
     */
    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second null check inside the lock stops two threads from each building a manager.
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
     * Creates the ActivityComponentManager.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void injectMembers() {
        ((ChooseCategoryActivity_GeneratedInjector) this.generatedComponent()).injectChooseCategoryActivity(UnsafeCasts.<ChooseCategoryActivity>unsafeCast(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // When this is null, the factory from BaseActivity is used instead.
        ViewModelProvider.Factory hiltFactory = DefaultViewModelFactories.getActivityFactory(this);
        if (hiltFactory != null) {
            return hiltFactory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate so that injected fields are already set when the
        // base classes' onCreate, or fragments restored there, use them.
        injectMembers();
        super.onCreate(savedInstanceState);
    }
}
