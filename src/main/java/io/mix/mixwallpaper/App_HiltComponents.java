/*
 * Lays out the component tree Hilt builds for this app, with one abstract class per scope, each
 * marked GeneratedComponent. SingletonC lives as long as the application and parents ServiceC and
 * ActivityRetainedC; the retained component parents ActivityC, which parents FragmentC and ViewC,
 * and FragmentC parents ViewWithFragmentC. A child is made through the Builder nested in its
 * class, which a component manager gets by casting the parent to the builder entry point that
 * parent implements. Every injector interface a screen's inject() casts to must be listed on the
 * matching component, or that cast throws ClassCastException.
 */
package io.mix.mixwallpaper;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import io.mix.mixwallpaper.ui.account.EditedInfoFragment_GeneratedInjector;
import io.mix.mixwallpaper.ui.account.LoginActivity_GeneratedInjector;
import io.mix.mixwallpaper.ui.account.LoginFragment_GeneratedInjector;
import io.mix.mixwallpaper.ui.album.AlbumFragment_GeneratedInjector;
import io.mix.mixwallpaper.ui.album.HeadGridFragment_GeneratedInjector;
import io.mix.mixwallpaper.ui.album.NewHeadFragment_GeneratedInjector;
import io.mix.mixwallpaper.ui.category.CategoryFragment_GeneratedInjector;
import io.mix.mixwallpaper.ui.category.color.ColorWallpaperFragment_GeneratedInjector;
import io.mix.mixwallpaper.ui.category.news.WallpaperGridFragment_GeneratedInjector;
import io.mix.mixwallpaper.ui.category.type.WallpaperTypeFragment_GeneratedInjector;
import io.mix.mixwallpaper.ui.category.wallpaper.WallpaperListFragment_GeneratedInjector;
import io.mix.mixwallpaper.ui.detail.DetailActivity_GeneratedInjector;
import io.mix.mixwallpaper.ui.detail.DetailFragment_GeneratedInjector;
import io.mix.mixwallpaper.ui.detail.list.CategoryListActivity_GeneratedInjector;
import io.mix.mixwallpaper.ui.detail.list.CategoryListFragment_GeneratedInjector;
import io.mix.mixwallpaper.ui.live.HomeFragment_GeneratedInjector;
import io.mix.mixwallpaper.ui.live.LiveFragment_GeneratedInjector;
import io.mix.mixwallpaper.ui.live.LivePlayFragment_GeneratedInjector;
import io.mix.mixwallpaper.ui.live.category.ChooseCategoryActivity_GeneratedInjector;
import io.mix.mixwallpaper.ui.live.category.ChooseCategoryFragment_GeneratedInjector;
import io.mix.mixwallpaper.ui.me.FeedBackActivity_GeneratedInjector;
import io.mix.mixwallpaper.ui.me.MineFragment_GeneratedInjector;
import io.mix.mixwallpaper.ui.me.download.DownloadListFragment_GeneratedInjector;
import io.mix.mixwallpaper.ui.me.uplod.BottomUploadFragment_GeneratedInjector;
import io.mix.mixwallpaper.ui.recommend.RecommendFragment_GeneratedInjector;
import io.mix.mixwallpaper.ui.recommend.WpLandListFragment_GeneratedInjector;
import io.mix.mixwallpaper.ui.recommend.WpPortListFragment_GeneratedInjector;
import io.mix.mixwallpaper.ui.user.UserDetailActivity_GeneratedInjector;

import javax.inject.Singleton;

/**
 * The component types DaggerApp_HiltComponents_SingletonC implements. Besides the injectors of
 * the app's entry points, each one implements the entry points the Hilt runtime casts it to: the
 * application's to build retained and service components, the retained one's to build activity
 * components and reach its lifecycle, the activity's and the fragment's to build their children
 * and hand out the ViewModel factories.
 */
public final class App_HiltComponents {
  /**
   * Private, because the class only groups the nested component types.
   */
  private App_HiltComponents() {
  }

  /**
   * The application-wide root: Hilt_App casts it to App_GeneratedInjector to inject App, and the
   * retained and service component managers cast it to the two builder entry points to start their
   * children.
   */
  @Singleton
  public abstract static class SingletonC implements App_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Survives configuration changes such as rotation, so its scoped bindings are shared by the
   * successive ActivityC instances of one logical activity; the lifecycle entry point exposes the
   * retained lifecycle to the runtime.
   */
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    /**
     * Obtained by the retained component manager from SingletonC's builder entry point.
     */
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * One per service; it implements no builder entry points because nothing is built beneath it.
   */
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    /**
     * Reached through SingletonC's ServiceComponentBuilderEntryPoint.
     */
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Rebuilt with each activity instance, unlike its retained parent. The MainActivity and
   * SplashActivity injectors need no import because they share this package.
   * DefaultViewModelFactories.getActivityFactory in Hilt_MainActivity and Hilt_SplashActivity
   * reads the factory through ActivityEntryPoint.
   */
  @ActivityScoped
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      DetailActivity_GeneratedInjector,
      CategoryListActivity_GeneratedInjector,
      ChooseCategoryActivity_GeneratedInjector,
      FeedBackActivity_GeneratedInjector,
      UserDetailActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Obtained from ActivityRetainedC through its ActivityComponentBuilderEntryPoint.
     */
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * One per fragment and a child of its activity's component, so fragment-scoped bindings can
   * depend on activity-scoped ones; it also supplies the fragment ViewModel factory and the
   * builder for ViewWithFragmentC.
   */
  @FragmentScoped
  public abstract static class FragmentC implements EditedInfoFragment_GeneratedInjector,
      LoginFragment_GeneratedInjector,
      AlbumFragment_GeneratedInjector,
      HeadGridFragment_GeneratedInjector,
      NewHeadFragment_GeneratedInjector,
      CategoryFragment_GeneratedInjector,
      ColorWallpaperFragment_GeneratedInjector,
      WallpaperGridFragment_GeneratedInjector,
      WallpaperTypeFragment_GeneratedInjector,
      WallpaperListFragment_GeneratedInjector,
      DetailFragment_GeneratedInjector,
      CategoryListFragment_GeneratedInjector,
      HomeFragment_GeneratedInjector,
      LiveFragment_GeneratedInjector,
      LivePlayFragment_GeneratedInjector,
      ChooseCategoryFragment_GeneratedInjector,
      MineFragment_GeneratedInjector,
      DownloadListFragment_GeneratedInjector,
      BottomUploadFragment_GeneratedInjector,
      RecommendFragment_GeneratedInjector,
      WpLandListFragment_GeneratedInjector,
      WpPortListFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Obtained from ActivityC through its FragmentComponentBuilderEntryPoint.
     */
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * For views attached straight to an activity; built through ActivityC's
   * ViewComponentBuilderEntryPoint.
   */
  @ViewScoped
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * For views created under a fragment. It is a child of FragmentC, so those views can use
   * fragment bindings, and it carries the same ViewScoped annotation as ViewC.
   */
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Obtained from FragmentC through ViewWithFragmentComponentBuilderEntryPoint.
     */
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
