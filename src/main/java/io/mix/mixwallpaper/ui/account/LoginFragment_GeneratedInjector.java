/*
 * A Hilt entry-point interface for LoginFragment, implemented by the fragment-level component.
 * OriginatingElement ties the interface to LoginFragment as its top-level class.
 */
package io.mix.mixwallpaper.ui.account;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LoginFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LoginFragment_GeneratedInjector {
  /**
   * Injection entry for LoginFragment, installed in FragmentComponent and reached through
   * Hilt_LoginFragment.inject().
   */
  void injectLoginFragment(LoginFragment loginFragment);
}
