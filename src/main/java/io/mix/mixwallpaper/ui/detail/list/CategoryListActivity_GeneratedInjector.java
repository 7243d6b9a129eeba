/*
 * Entry point installed in ActivityComponent; Hilt_CategoryListActivity casts its generated
 * component to this interface to inject the activity's fields.
 */
package io.mix.mixwallpaper.ui.detail.list;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/** Generated code from Hilt. Do not modify! */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = CategoryListActivity.class
)
public interface CategoryListActivity_GeneratedInjector {
  void injectCategoryListActivity(CategoryListActivity categoryListActivity);
}
