/*
 * Entry point installed in ActivityComponent, through which Hilt_UserDetailActivity.inject() sets
 * UserDetailActivity's injected fields.
 */
package io.mix.mixwallpaper.ui.user;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = UserDetailActivity.class
)
public interface UserDetailActivity_GeneratedInjector {
  void injectUserDetailActivity(UserDetailActivity userDetailActivity);
}
