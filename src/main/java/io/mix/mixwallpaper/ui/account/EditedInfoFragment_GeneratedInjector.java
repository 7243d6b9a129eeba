/*
 * Declares how the fragment component injects EditedInfoFragment. Hilt_EditedInfoFragment casts
 * its component to this type and calls it once, on first attach.
 */
package io.mix.mixwallpaper.ui.account;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = EditedInfoFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface EditedInfoFragment_GeneratedInjector {
  void injectEditedInfoFragment(EditedInfoFragment editedInfoFragment);
}
