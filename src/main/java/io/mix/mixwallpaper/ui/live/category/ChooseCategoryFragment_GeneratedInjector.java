/*
 * Declares the method through which the fragment-scoped component fills ChooseCategoryFragment's
 * injected members; Hilt_ChooseCategoryFragment casts its component to this interface in
 * injectMembers.
 */
package io.mix.mixwallpaper.ui.live.category;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ChooseCategoryFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ChooseCategoryFragment_GeneratedInjector {
  void injectChooseCategoryFragment(ChooseCategoryFragment chooseCategoryFragment);
}
