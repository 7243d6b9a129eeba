/*
 * Hilt_FeedBackActivity casts its component to this interface to fill apiAccountService, so the
 * activity component must include it.
 */
package io.mix.mixwallpaper.ui.me;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FeedBackActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface FeedBackActivity_GeneratedInjector {
  /**
   * Injection entry for FeedBackActivity, installed in ActivityComponent and reached through
   * Hilt_FeedBackActivity.inject().
   */
  void injectFeedBackActivity(FeedBackActivity feedBackActivity);
}
