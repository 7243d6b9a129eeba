/*
 * Declares the method through which the activity-scoped component fills ChooseCategoryActivity's
 * injected members; Hilt_ChooseCategoryActivity casts its component to this interface in
 * injectMembers.
 */
package io.mix.mixwallpaper.ui.live.category;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ChooseCategoryActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ChooseCategoryActivity_GeneratedInjector {
  void injectChooseCategoryActivity(ChooseCategoryActivity chooseCategoryActivity);
}
