/*
 * Builds and holds the app's object graph, rooted in a singleton component that lazily creates two
 * Retrofit instances: one for the ad service and a default one shared by the account and wallpaper
 * services. Nested components for retained activities, activities, fragments, views and services
 * are each created through a builder that demands its Android object before build() succeeds.
 * Activities and fragments reach the root's services through static accessors that take the root
 * instance. ViewModel creation uses a map from ViewModel class name to providers of assisted
 * factories, rebuilt on each request. Each Retrofit is built at most once per root, while services
 * and factories are made anew on every request.
 */
package io.mix.mixwallpaper;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.hilt.lifecycle.ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory;
import androidx.hilt.lifecycle.ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import io.mix.mixwallpaper.api.AdApiService;
import io.mix.mixwallpaper.api.ApiAccountService;
import io.mix.mixwallpaper.api.ApiWallPaperService;
import io.mix.mixwallpaper.di.NetWorkModule;
import io.mix.mixwallpaper.di.NetWorkModule_ProvideAdApiServiceFactory;
import io.mix.mixwallpaper.di.NetWorkModule_ProvideAdOkHttpClientFactory;
import io.mix.mixwallpaper.di.NetWorkModule_ProvideAdRetrofitFactory;
import io.mix.mixwallpaper.di.NetWorkModule_ProvideApiAccountServiceFactory;
import io.mix.mixwallpaper.di.NetWorkModule_ProvideApiWallPaperServiceFactory;
import io.mix.mixwallpaper.di.NetWorkModule_ProvideOkHttpClientFactory;
import io.mix.mixwallpaper.di.NetWorkModule_ProvideRetrofitFactory;
import io.mix.mixwallpaper.ui.account.AccountViewModel_AssistedFactory;
import io.mix.mixwallpaper.ui.account.AccountViewModel_AssistedFactory_Factory;
import io.mix.mixwallpaper.ui.account.EditedInfoFragment;
import io.mix.mixwallpaper.ui.account.LoginActivity;
import io.mix.mixwallpaper.ui.account.LoginFragment;
import io.mix.mixwallpaper.ui.album.AlbumFragment;
import io.mix.mixwallpaper.ui.album.HeadGridFragment;
import io.mix.mixwallpaper.ui.album.NewHeadFragment;
import io.mix.mixwallpaper.ui.album.viewmodel.HeadWallpaperViewModel_AssistedFactory;
import io.mix.mixwallpaper.ui.album.viewmodel.HeadWallpaperViewModel_AssistedFactory_Factory;
import io.mix.mixwallpaper.ui.category.CategoryFragment;
import io.mix.mixwallpaper.ui.category.CategoryViewModel_AssistedFactory;
import io.mix.mixwallpaper.ui.category.CategoryViewModel_AssistedFactory_Factory;
import io.mix.mixwallpaper.ui.category.color.ColorWallpaperFragment;
import io.mix.mixwallpaper.ui.category.color.ColorWallpaperViewModel_AssistedFactory;
import io.mix.mixwallpaper.ui.category.color.ColorWallpaperViewModel_AssistedFactory_Factory;
import io.mix.mixwallpaper.ui.category.news.NewsListViewModel_AssistedFactory;
import io.mix.mixwallpaper.ui.category.news.NewsListViewModel_AssistedFactory_Factory;
import io.mix.mixwallpaper.ui.category.news.WallpaperGridFragment;
import io.mix.mixwallpaper.ui.category.type.WallPaperTypeViewModel_AssistedFactory;
import io.mix.mixwallpaper.ui.category.type.WallPaperTypeViewModel_AssistedFactory_Factory;
import io.mix.mixwallpaper.ui.category.type.WallpaperTypeFragment;
import io.mix.mixwallpaper.ui.category.type.WallpaperTypeFragment_MembersInjector;
import io.mix.mixwallpaper.ui.category.wallpaper.WallPaperListViewModel_AssistedFactory;
import io.mix.mixwallpaper.ui.category.wallpaper.WallPaperListViewModel_AssistedFactory_Factory;
import io.mix.mixwallpaper.ui.category.wallpaper.WallpaperListFragment;
import io.mix.mixwallpaper.ui.detail.DetailActivity;
import io.mix.mixwallpaper.ui.detail.DetailFragment;
import io.mix.mixwallpaper.ui.detail.DetailLoadViewModel_AssistedFactory;
import io.mix.mixwallpaper.ui.detail.DetailLoadViewModel_AssistedFactory_Factory;
import io.mix.mixwallpaper.ui.detail.list.CategoryListActivity;
import io.mix.mixwallpaper.ui.detail.list.CategoryListFragment;
import io.mix.mixwallpaper.ui.detail.list.CategoryListViewModel_AssistedFactory;
import io.mix.mixwallpaper.ui.detail.list.CategoryListViewModel_AssistedFactory_Factory;
import io.mix.mixwallpaper.ui.live.HomeFragment;
import io.mix.mixwallpaper.ui.live.ListWallpaperViewModel_AssistedFactory;
import io.mix.mixwallpaper.ui.live.ListWallpaperViewModel_AssistedFactory_Factory;
import io.mix.mixwallpaper.ui.live.LiveFragment;
import io.mix.mixwallpaper.ui.live.LivePlayFragment;
import io.mix.mixwallpaper.ui.live.category.ChooseCategoryActivity;
import io.mix.mixwallpaper.ui.live.category.ChooseCategoryFragment;
import io.mix.mixwallpaper.ui.me.FeedBackActivity;
import io.mix.mixwallpaper.ui.me.FeedBackActivity_MembersInjector;
import io.mix.mixwallpaper.ui.me.MineFragment;
import io.mix.mixwallpaper.ui.me.download.DownloadListFragment;
import io.mix.mixwallpaper.ui.me.download.DownloadListViewModel_AssistedFactory;
import io.mix.mixwallpaper.ui.me.download.DownloadListViewModel_AssistedFactory_Factory;
import io.mix.mixwallpaper.ui.me.uplod.BottomUploadFragment;
import io.mix.mixwallpaper.ui.me.uplod.UploadViewModel_AssistedFactory;
import io.mix.mixwallpaper.ui.me.uplod.UploadViewModel_AssistedFactory_Factory;
import io.mix.mixwallpaper.ui.recommend.RecommendFragment;
import io.mix.mixwallpaper.ui.recommend.WpLandListFragment;
import io.mix.mixwallpaper.ui.recommend.WpPortListFragment;
import io.mix.mixwallpaper.ui.recommend.viewmodel.RecommendListViewModel_AssistedFactory;
import io.mix.mixwallpaper.ui.recommend.viewmodel.RecommendListViewModel_AssistedFactory_Factory;
import io.mix.mixwallpaper.ui.user.UserDetailActivity;
import io.mix.mixwallpaper.ui.user.UserDetailViewModel_AssistedFactory;
import io.mix.mixwallpaper.ui.user.UserDetailViewModel_AssistedFactory_Factory;
import io.mix.mixwallpaper.ui.viewmodel.HomeViewModel_AssistedFactory;
import io.mix.mixwallpaper.ui.viewmodel.HomeViewModel_AssistedFactory_Factory;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Root component; every nested component class is an inner class, so each child instance is bound
 * to the root it was built from and reaches that root's cached Retrofit objects through
 * DaggerApp_HiltComponents_SingletonC.this.
 */
public final class DaggerApp_HiltComponents_SingletonC extends App_HiltComponents.SingletonC {
  /**
   * Holds the provider returned by adApiServiceProvider(), a SwitchingProvider with id 2; stays
   * null until that method first runs, and the provider it holds keeps no AdApiService of its own.
   */
  private volatile Provider<AdApiService> provideAdApiServiceProvider;

  /**
   * Starts as a MemoizedSentinel and is replaced by the ad Retrofit on the first call to
   * aDRetrofitRetrofit(); until then the sentinel object itself is the monitor that the first
   * build locks on.
   */
  private volatile Object aDRetrofitRetrofit = new MemoizedSentinel();

  /**
   * Holds the SwitchingProvider with id 0 once apiAccountServiceProvider() first runs; null before
   * that.
   */
  private volatile Provider<ApiAccountService> provideApiAccountServiceProvider;

  /**
   * Sentinel slot for the default Retrofit, which both apiAccountService() and
   * apiWallPaperService() build their service from, so those two services always share one
   * Retrofit per root.
   */
  private volatile Object defRetrofitRetrofit = new MemoizedSentinel();

  /**
   * Holds the SwitchingProvider with id 1 once apiWallPaperServiceProvider() first runs; null
   * before that.
   */
  private volatile Provider<ApiWallPaperService> provideApiWallPaperServiceProvider;

  /**
   * The only input passed in from outside; the activity and fragment ViewModel factories read the
   * Application from it through ApplicationContextModule_ProvideApplicationFactory.
   */
  private final ApplicationContextModule applicationContextModule;

  /**
   * Reached only from Builder.build(), which has already rejected a missing module; nothing is
   * built eagerly, so neither Retrofit exists until a service is first requested.
   */
  private DaggerApp_HiltComponents_SingletonC(ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;

  }

  /**
   * Entry point for creating a root: set applicationContextModule(...) on the returned builder,
   * then call build(), or build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Static accessors like this one take the root as an argument; inner components call them with
   * DaggerApp_HiltComponents_SingletonC.this, and the root's SwitchingProvider routes its cases
   * through them.
   */
  public static ApplicationContextModule getApplicationContextModule(
      DaggerApp_HiltComponents_SingletonC instance) {
    return instance.applicationContextModule;
  }

  /**
   * Each call yields a new ApiWallPaperService built on the shared default Retrofit, so the
   * Retrofit is reused while the service object is not.
   */
  public static ApiWallPaperService getApiWallPaperService(
      DaggerApp_HiltComponents_SingletonC instance) {
    return instance.apiWallPaperService();
  }

  /**
   * Each call yields a new AdApiService wrapping the single ad Retrofit of this root.
   */
  public static AdApiService getAdApiService(DaggerApp_HiltComponents_SingletonC instance) {
    return instance.adApiService();
  }

  /**
   * Used by the FeedBackActivity injection; like the other service accessors it creates a fresh
   * service on every call.
   */
  public static ApiAccountService getApiAccountService(DaggerApp_HiltComponents_SingletonC instance) {
    return instance.apiAccountService();
  }

  /**
   * Returns the raw Provider type; the assisted factories for AccountViewModel and UploadViewModel
   * receive it and can pull services later, each get() producing a new ApiAccountService.
   */
  public static Provider getApiAccountServiceProvider(DaggerApp_HiltComponents_SingletonC instance) {
    return instance.apiAccountServiceProvider();
  }

  /**
   * Handed to most assisted factories in ActivityCImpl; all of them get the same cached provider
   * object once it exists.
   */
  public static Provider getApiWallPaperServiceProvider(
      DaggerApp_HiltComponents_SingletonC instance) {
    return instance.apiWallPaperServiceProvider();
  }

  /**
   * Handed only to the CategoryViewModel assisted factory, the one factory built on the ad service
   * rather than the default Retrofit.
   */
  public static Provider getAdApiServiceProvider(DaggerApp_HiltComponents_SingletonC instance) {
    return instance.adApiServiceProvider();
  }

  /**
   * App has nothing to inject here, so the method intentionally does no work.
   */
  @Override
  public void injectApp(App app) {
  }

  /**
   * Every call returns a new builder, and each build() from it yields a separate
   * ActivityRetainedCImpl with its own lifecycle slot.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder();
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    // A new builder per call; service(...) must be set before build() or build() throws.
    return new ServiceCBuilder();
  }

  /**
   * Double-checked init: read the field without locking; if it still holds the sentinel, lock on
   * that sentinel and re-read, since another thread may have finished the build meanwhile; build
   * only if the sentinel is still there. Later calls skip the lock entirely because the field then
   * holds the Retrofit.
   */
  private Retrofit aDRetrofitRetrofit() {
    Object local = aDRetrofitRetrofit;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = aDRetrofitRetrofit;
        if (local instanceof MemoizedSentinel) {
          // A new OkHttpClient is created only here and passed straight in, so the ad Retrofit
          // owns its client and shares none with the default Retrofit.
          local = NetWorkModule_ProvideAdRetrofitFactory.provideAdRetrofit(NetWorkModule_ProvideAdOkHttpClientFactory.provideAdOkHttpClient());
          // reentrantCheck stores the new Retrofit when the field still holds the sentinel; if a
          // recursive call during the build already stored a different object, it throws
          // IllegalStateException instead of overwriting.
          aDRetrofitRetrofit = DoubleCheck.reentrantCheck(aDRetrofitRetrofit, local);
        }
      }
    }
    // Reached either by the fast path or after the locked build; in both cases local holds the
    // cached Retrofit, never the sentinel.
    return (Retrofit) local;
  }

  private AdApiService adApiService() {
    // Not cached: the same ad Retrofit is wrapped in a new AdApiService on every call.
    return NetWorkModule_ProvideAdApiServiceFactory.provideAdApiService(aDRetrofitRetrofit());
  }

  /**
   * Creates the provider on first use and keeps it in the volatile field; a SwitchingProvider
   * holds only its id, so any instance with id 2 yields the same kind of result.
   */
  private Provider<AdApiService> adApiServiceProvider() {
    Object local = provideAdApiServiceProvider;
    if (local == null) {
      // Id 2 must match the AdApiService case in SwitchingProvider.get(); changing one without the
      // other routes requests to the wrong service or to the AssertionError.
      local = new SwitchingProvider<AdApiService>(2);
      provideAdApiServiceProvider = (Provider<AdApiService>) local;
    }
    return (Provider<AdApiService>) local;
  }

  /**
   * Same double-checked pattern as aDRetrofitRetrofit(), guarding the default Retrofit with its
   * own sentinel, so building one Retrofit never blocks on the other's lock.
   */
  private Retrofit defRetrofitRetrofit() {
    Object local = defRetrofitRetrofit;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = defRetrofitRetrofit;
        if (local instanceof MemoizedSentinel) {
          // Uses the default OkHttpClient and Retrofit factory pair; these calls are static, which
          // is why the component needs no NetWorkModule instance.
          local = NetWorkModule_ProvideRetrofitFactory.provideRetrofit(NetWorkModule_ProvideOkHttpClientFactory.provideOkHttpClient());
          // Throws IllegalStateException if a recursive call stored a different Retrofit during
          // this build; otherwise replaces the sentinel.
          defRetrofitRetrofit = DoubleCheck.reentrantCheck(defRetrofitRetrofit, local);
        }
      }
    }
    return (Retrofit) local;
  }

  private ApiAccountService apiAccountService() {
    // Shares defRetrofitRetrofit() with apiWallPaperService(); the first of the two to run
    // triggers the Retrofit build.
    return NetWorkModule_ProvideApiAccountServiceFactory.provideApiAccountService(defRetrofitRetrofit());
  }

  private Provider<ApiAccountService> apiAccountServiceProvider() {
    Object local = provideApiAccountServiceProvider;
    if (local == null) {
      // Id 0 selects the ApiAccountService case in the root SwitchingProvider; this numbering is
      // separate from the ids used inside ActivityCImpl.
      local = new SwitchingProvider<ApiAccountService>(0);
      provideApiAccountServiceProvider = (Provider<ApiAccountService>) local;
    }
    return (Provider<ApiAccountService>) local;
  }

  private ApiWallPaperService apiWallPaperService() {
    // Returns a new ApiWallPaperService each call, backed by the cached default Retrofit.
    return NetWorkModule_ProvideApiWallPaperServiceFactory.provideApiWallPaperService(defRetrofitRetrofit());
  }

  private Provider<ApiWallPaperService> apiWallPaperServiceProvider() {
    Object local = provideApiWallPaperServiceProvider;
    if (local == null) {
      // Id 1 selects the ApiWallPaperService case in the root SwitchingProvider.
      local = new SwitchingProvider<ApiWallPaperService>(1);
      provideApiWallPaperServiceProvider = (Provider<ApiWallPaperService>) local;
    }
    return (Provider<ApiWallPaperService>) local;
  }

  /**
   * Collects the single required module before the root exists; the module is the root's only
   * constructor argument.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Null is rejected here with NullPointerException at set time, so build() can only fail when
      // this setter was never called.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * @deprecated The module instance is not used by the component.
     */
    @Deprecated
    public Builder netWorkModule(NetWorkModule netWorkModule) {
      // Rejects null and then discards the argument: NetWorkModule is reached only through static
      // factory calls, so the root keeps no instance of it.
      Preconditions.checkNotNull(netWorkModule);
      return this;
    }

    public App_HiltComponents.SingletonC build() {
      // Throws IllegalStateException naming ApplicationContextModule when the setter was never
      // called, before any component object is created.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new DaggerApp_HiltComponents_SingletonC(applicationContextModule);
    }
  }

  /**
   * One provider class serves all three root services; the id fixed at construction picks the
   * service in get(), and every call builds a new service object.
   */
  public final class SwitchingProvider<T> implements Provider<T> {
    private final int id;

    public SwitchingProvider(int id) {
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Worked case: adApiServiceProvider() creates id 2, so get() goes to getAdApiService(), then
      // adApiService(), which builds the ad Retrofit on first use and wraps it in a new
      // AdApiService.
      switch (id) {
        case 0: // io.mix.mixwallpaper.api.ApiAccountService 
        return (T) DaggerApp_HiltComponents_SingletonC.getApiAccountService(DaggerApp_HiltComponents_SingletonC.this);

        case 1: // io.mix.mixwallpaper.api.ApiWallPaperService 
        return (T) DaggerApp_HiltComponents_SingletonC.getApiWallPaperService(DaggerApp_HiltComponents_SingletonC.this);

        case 2: // io.mix.mixwallpaper.api.AdApiService 
        return (T) DaggerApp_HiltComponents_SingletonC.getAdApiService(DaggerApp_HiltComponents_SingletonC.this);

        // Only ids 0, 1 and 2 are ever created by the three provider methods above; any other id
        // ends here with an AssertionError carrying that id.
        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * Needs no input, so build() can be called straight away and cannot fail on a missing
   * requirement.
   */
  public final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    private ActivityRetainedCBuilder() {
    }

    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      // Each build creates a fresh retained component with a fresh lifecycle sentinel.
      return new ActivityRetainedCImpl();
    }
  }

  /**
   * Requires the Service before build(); the resulting ServiceCImpl does not keep it.
   */
  public final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    private Service service;

    private ServiceCBuilder() {
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // Null is rejected at set time with NullPointerException.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public App_HiltComponents.ServiceC build() {
      // Throws IllegalStateException when service(...) was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(service);
    }
  }

  /**
   * Component that outlives individual activity instances; it owns a single lifecycle object and
   * hands out builders for activity components.
   */
  public final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    /**
     * Sentinel slot for the retained lifecycle object, filled on the first call to lifecycle().
     */
    private volatile Object lifecycle = new MemoizedSentinel();

    private ActivityRetainedCImpl() {


    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call returns a new builder; every activity component built from it is an inner
      // instance of this retained component.
      return new ActivityCBuilder();
    }

    @SuppressWarnings("unchecked")
    private Object lifecycle() {
      Object local = lifecycle;
      if (local instanceof MemoizedSentinel) {
        synchronized (local) {
          local = lifecycle;
          if (local instanceof MemoizedSentinel) {
            local = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            // Throws IllegalStateException if a recursive call already stored a different
            // lifecycle; otherwise replaces the sentinel.
            lifecycle = DoubleCheck.reentrantCheck(lifecycle, local);
          }
        }
      }
      return (Object) local;
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Cast is valid because lifecycle() only ever stores the object returned by
      // ActivityRetainedComponentManager_Lifecycle_Factory.newInstance().
      return (ActivityRetainedLifecycle) lifecycle();
    }

    /**
     * Requires the Activity before build(); ActivityCImpl keeps it for its ViewModel factory.
     */
    public final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
      private Activity activity;

      private ActivityCBuilder() {
      }

      @Override
      public ActivityCBuilder activity(Activity activity) {
        // Null is rejected at set time with NullPointerException.
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public App_HiltComponents.ActivityC build() {
        // Throws IllegalStateException when activity(...) was never called.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityCImpl(activity);
      }
    }

    /**
     * Per-activity component: injects the activity types that need services and supplies the
     * ViewModel factory; its fifteen provider fields each cache one SwitchingProvider for one
     * assisted factory.
     */
    public final class ActivityCImpl extends App_HiltComponents.ActivityC {
      /**
       * Holds the SwitchingProvider with id 0; each volatile provider field below starts null and
       * is set on its getter's first call, with ids 0 to 14 in field order.
       */
      private volatile Provider<AccountViewModel_AssistedFactory> accountViewModel_AssistedFactoryProvider;

      private volatile Provider<CategoryListViewModel_AssistedFactory> categoryListViewModel_AssistedFactoryProvider;

      private volatile Provider<CategoryViewModel_AssistedFactory> categoryViewModel_AssistedFactoryProvider;

      private volatile Provider<ColorWallpaperViewModel_AssistedFactory> colorWallpaperViewModel_AssistedFactoryProvider;

      private volatile Provider<DetailLoadViewModel_AssistedFactory> detailLoadViewModel_AssistedFactoryProvider;

      private volatile Provider<DownloadListViewModel_AssistedFactory> downloadListViewModel_AssistedFactoryProvider;

      private volatile Provider<HeadWallpaperViewModel_AssistedFactory> headWallpaperViewModel_AssistedFactoryProvider;

      private volatile Provider<HomeViewModel_AssistedFactory> homeViewModel_AssistedFactoryProvider;

      private volatile Provider<ListWallpaperViewModel_AssistedFactory> listWallpaperViewModel_AssistedFactoryProvider;

      private volatile Provider<NewsListViewModel_AssistedFactory> newsListViewModel_AssistedFactoryProvider;

      private volatile Provider<RecommendListViewModel_AssistedFactory> recommendListViewModel_AssistedFactoryProvider;

      private volatile Provider<UploadViewModel_AssistedFactory> uploadViewModel_AssistedFactoryProvider;

      private volatile Provider<UserDetailViewModel_AssistedFactory> userDetailViewModel_AssistedFactoryProvider;

      private volatile Provider<WallPaperListViewModel_AssistedFactory> wallPaperListViewModel_AssistedFactoryProvider;

      private volatile Provider<WallPaperTypeViewModel_AssistedFactory> wallPaperTypeViewModel_AssistedFactoryProvider;

      /**
       * Passed to the activity ViewModel factory in getActivityViewModelFactory().
       */
      private final Activity activity;

      private ActivityCImpl(Activity activityParam) {
        this.activity = activityParam;


      }

      /**
       * Injection methods with empty bodies mean the activity type has no members supplied by this
       * component.
       */
      @Override
      public void injectCategoryListActivity(CategoryListActivity activity) {
      }

      @Override
      public void injectChooseCategoryActivity(ChooseCategoryActivity activity) {
      }

      @Override
      public void injectFeedBackActivity(FeedBackActivity activity) {
        // Delegates to the helper that sets the activity's ApiAccountService; the helper's return
        // value is not used here.
        injectFeedBackActivity2(activity);
      }

      @Override
      public void injectLoginActivity(LoginActivity activity) {
      }

      @Override
      public void injectMainActivity(MainActivity activity) {
        // Delegates to the helper that sets two services on MainActivity, which can trigger both
        // Retrofit builds on first use.
        injectMainActivity2(activity);
      }

      @Override
      public void injectSplashActivity(SplashActivity activity) {
        // Delegates to the helper that sets SplashActivity's AdApiService.
        injectSplashActivity2(activity);
      }

      @Override
      public void injectUserDetailActivity(UserDetailActivity activity) {
      }

      @Override
      public void injectDetailActivity(DetailActivity activity) {
      }

      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        // New builder per call; each built fragment component is an inner instance of this
        // activity component and shares its ViewModel map.
        return new FragmentCBuilder();
      }

      @Override
      public ViewComponentBuilder viewComponentBuilder() {
        // New builder per call; the view passed to it is checked but not kept by ViewCImpl.
        return new ViewCBuilder();
      }

      private CategoryViewModel_AssistedFactory categoryViewModel_AssistedFactory() {
        // The only assisted factory here built on the AdApiService provider; the rest use the
        // wallpaper or account provider.
        return CategoryViewModel_AssistedFactory_Factory.newInstance(DaggerApp_HiltComponents_SingletonC.getAdApiServiceProvider(DaggerApp_HiltComponents_SingletonC.this));
      }

      private HeadWallpaperViewModel_AssistedFactory headWallpaperViewModel_AssistedFactory() {
        // Factories receive a Provider rather than a service, so no Retrofit is built until the
        // factory or its ViewModel asks for the service.
        return HeadWallpaperViewModel_AssistedFactory_Factory.newInstance(DaggerApp_HiltComponents_SingletonC.getApiWallPaperServiceProvider(DaggerApp_HiltComponents_SingletonC.this));
      }

      private NewsListViewModel_AssistedFactory newsListViewModel_AssistedFactory() {
        return NewsListViewModel_AssistedFactory_Factory.newInstance(DaggerApp_HiltComponents_SingletonC.getApiWallPaperServiceProvider(DaggerApp_HiltComponents_SingletonC.this));
      }

      private UserDetailViewModel_AssistedFactory userDetailViewModel_AssistedFactory() {
        return UserDetailViewModel_AssistedFactory_Factory.newInstance(DaggerApp_HiltComponents_SingletonC.getApiWallPaperServiceProvider(DaggerApp_HiltComponents_SingletonC.this));
      }

      private FeedBackActivity injectFeedBackActivity2(FeedBackActivity instance) {
        // Fetches a new ApiAccountService and writes it into the activity; the default Retrofit is
        // built here if nothing has built it yet.
        FeedBackActivity_MembersInjector.injectApiAccountService(instance, DaggerApp_HiltComponents_SingletonC.getApiAccountService(DaggerApp_HiltComponents_SingletonC.this));
        return instance;
      }

      private MainActivity injectMainActivity2(MainActivity instance) {
        // Wallpaper service comes from the default Retrofit, so after this line only the ad
        // Retrofit may still be unbuilt.
        MainActivity_MembersInjector.injectApiWallPaperService(instance, DaggerApp_HiltComponents_SingletonC.getApiWallPaperService(DaggerApp_HiltComponents_SingletonC.this));
        // Ad service comes from the separate ad Retrofit, built on first use if this is the first
        // ad request for this root.
        MainActivity_MembersInjector.injectMAdApiService(instance, DaggerApp_HiltComponents_SingletonC.getAdApiService(DaggerApp_HiltComponents_SingletonC.this));
        return instance;
      }

      private SplashActivity injectSplashActivity2(SplashActivity instance) {
        // Sets only the AdApiService; the splash screen therefore builds the ad Retrofit and
        // leaves the default one untouched.
        SplashActivity_MembersInjector.injectMAdApiService(instance, DaggerApp_HiltComponents_SingletonC.getAdApiService(DaggerApp_HiltComponents_SingletonC.this));
        return instance;
      }

      private DownloadListViewModel_AssistedFactory downloadListViewModel_AssistedFactory() {
        return DownloadListViewModel_AssistedFactory_Factory.newInstance(DaggerApp_HiltComponents_SingletonC.getApiWallPaperServiceProvider(DaggerApp_HiltComponents_SingletonC.this));
      }

      private HomeViewModel_AssistedFactory homeViewModel_AssistedFactory() {
        return HomeViewModel_AssistedFactory_Factory.newInstance(DaggerApp_HiltComponents_SingletonC.getApiWallPaperServiceProvider(DaggerApp_HiltComponents_SingletonC.this));
      }

      private ListWallpaperViewModel_AssistedFactory listWallpaperViewModel_AssistedFactory() {
        return ListWallpaperViewModel_AssistedFactory_Factory.newInstance(DaggerApp_HiltComponents_SingletonC.getApiWallPaperServiceProvider(DaggerApp_HiltComponents_SingletonC.this));
      }

      private DetailLoadViewModel_AssistedFactory detailLoadViewModel_AssistedFactory() {
        return DetailLoadViewModel_AssistedFactory_Factory.newInstance(DaggerApp_HiltComponents_SingletonC.getApiWallPaperServiceProvider(DaggerApp_HiltComponents_SingletonC.this));
      }

      private ColorWallpaperViewModel_AssistedFactory colorWallpaperViewModel_AssistedFactory() {
        return ColorWallpaperViewModel_AssistedFactory_Factory.newInstance(DaggerApp_HiltComponents_SingletonC.getApiWallPaperServiceProvider(DaggerApp_HiltComponents_SingletonC.this));
      }

      private RecommendListViewModel_AssistedFactory recommendListViewModel_AssistedFactory() {
        return RecommendListViewModel_AssistedFactory_Factory.newInstance(DaggerApp_HiltComponents_SingletonC.getApiWallPaperServiceProvider(DaggerApp_HiltComponents_SingletonC.this));
      }

      private AccountViewModel_AssistedFactory accountViewModel_AssistedFactory() {
        // AccountViewModel and UploadViewModel are the only two factories built on the account
        // service provider.
        return AccountViewModel_AssistedFactory_Factory.newInstance(DaggerApp_HiltComponents_SingletonC.getApiAccountServiceProvider(DaggerApp_HiltComponents_SingletonC.this));
      }

      private UploadViewModel_AssistedFactory uploadViewModel_AssistedFactory() {
        return UploadViewModel_AssistedFactory_Factory.newInstance(DaggerApp_HiltComponents_SingletonC.getApiAccountServiceProvider(DaggerApp_HiltComponents_SingletonC.this));
      }

      private CategoryListViewModel_AssistedFactory categoryListViewModel_AssistedFactory() {
        return CategoryListViewModel_AssistedFactory_Factory.newInstance(DaggerApp_HiltComponents_SingletonC.getApiWallPaperServiceProvider(DaggerApp_HiltComponents_SingletonC.this));
      }

      private WallPaperListViewModel_AssistedFactory wallPaperListViewModel_AssistedFactory() {
        return WallPaperListViewModel_AssistedFactory_Factory.newInstance(DaggerApp_HiltComponents_SingletonC.getApiWallPaperServiceProvider(DaggerApp_HiltComponents_SingletonC.this));
      }

      private WallPaperTypeViewModel_AssistedFactory wallPaperTypeViewModel_AssistedFactory(
          ) {
        return WallPaperTypeViewModel_AssistedFactory_Factory.newInstance(DaggerApp_HiltComponents_SingletonC.getApiWallPaperServiceProvider(DaggerApp_HiltComponents_SingletonC.this));
      }

      private Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> mapOfStringAndProviderOfViewModelAssistedFactoryOf(
          ) {
        // Builds a new 15-entry map on every call, keyed by each ViewModel's fully qualified class
        // name; the name must match the class exactly, since a ViewModel absent from this map has
        // no assisted factory here. The raw Provider casts bridge each concrete factory provider
        // to the map's wildcard value type, and the size hint of 15 matches the entry count.
        return MapBuilder.<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>>newMapBuilder(15).put("io.mix.mixwallpaper.ui.account.AccountViewModel", ((Provider) accountViewModel_AssistedFactoryProvider())).put("io.mix.mixwallpaper.ui.detail.list.CategoryListViewModel", ((Provider) categoryListViewModel_AssistedFactoryProvider())).put("io.mix.mixwallpaper.ui.category.CategoryViewModel", ((Provider) categoryViewModel_AssistedFactoryProvider())).put("io.mix.mixwallpaper.ui.category.color.ColorWallpaperViewModel", ((Provider) colorWallpaperViewModel_AssistedFactoryProvider())).put("io.mix.mixwallpaper.ui.detail.DetailLoadViewModel", ((Provider) detailLoadViewModel_AssistedFactoryProvider())).put("io.mix.mixwallpaper.ui.me.download.DownloadListViewModel", ((Provider) downloadListViewModel_AssistedFactoryProvider())).put("io.mix.mixwallpaper.ui.album.viewmodel.HeadWallpaperViewModel", ((Provider) headWallpaperViewModel_AssistedFactoryProvider())).put("io.mix.mixwallpaper.ui.viewmodel.HomeViewModel", ((Provider) homeViewModel_AssistedFactoryProvider())).put("io.mix.mixwallpaper.ui.live.ListWallpaperViewModel", ((Provider) listWallpaperViewModel_AssistedFactoryProvider())).put("io.mix.mixwallpaper.ui.category.news.NewsListViewModel", ((Provider) newsListViewModel_AssistedFactoryProvider())).put("io.mix.mixwallpaper.ui.recommend.viewmodel.RecommendListViewModel", ((Provider) recommendListViewModel_AssistedFactoryProvider())).put("io.mix.mixwallpaper.ui.me.uplod.UploadViewModel", ((Provider) uploadViewModel_AssistedFactoryProvider())).put("io.mix.mixwallpaper.ui.user.UserDetailViewModel", ((Provider) userDetailViewModel_AssistedFactoryProvider())).put("io.mix.mixwallpaper.ui.category.wallpaper.WallPaperListViewModel", ((Provider) wallPaperListViewModel_AssistedFactoryProvider())).put("io.mix.mixwallpaper.ui.category.type.WallPaperTypeViewModel", ((Provider) wallPaperTypeViewModel_AssistedFactoryProvider())).build();
      }

      private Provider<AccountViewModel_AssistedFactory> accountViewModel_AssistedFactoryProvider(
          ) {
        // Same lazy pattern for all fifteen provider getters: reuse the cached SwitchingProvider,
        // or create one with this getter's id and store it.
        Object local = accountViewModel_AssistedFactoryProvider;
        if (local == null) {
          // Id 0 routes to accountViewModel_AssistedFactory() in the inner SwitchingProvider;
          // adding a factory means a new field, getter, id, map entry and switch case, all kept
          // consistent.
          local = new SwitchingProvider<AccountViewModel_AssistedFactory>(0);
          accountViewModel_AssistedFactoryProvider = (Provider<AccountViewModel_AssistedFactory>) local;
        }
        return (Provider<AccountViewModel_AssistedFactory>) local;
      }

      private Provider<CategoryListViewModel_AssistedFactory> categoryListViewModel_AssistedFactoryProvider(
          ) {
        Object local = categoryListViewModel_AssistedFactoryProvider;
        if (local == null) {
          // Id 1 routes to categoryListViewModel_AssistedFactory().
          local = new SwitchingProvider<CategoryListViewModel_AssistedFactory>(1);
          categoryListViewModel_AssistedFactoryProvider = (Provider<CategoryListViewModel_AssistedFactory>) local;
        }
        return (Provider<CategoryListViewModel_AssistedFactory>) local;
      }

      private Provider<CategoryViewModel_AssistedFactory> categoryViewModel_AssistedFactoryProvider(
          ) {
        Object local = categoryViewModel_AssistedFactoryProvider;
        if (local == null) {
          // Id 2 routes to categoryViewModel_AssistedFactory(), which uses the ad service
          // provider.
          local = new SwitchingProvider<CategoryViewModel_AssistedFactory>(2);
          categoryViewModel_AssistedFactoryProvider = (Provider<CategoryViewModel_AssistedFactory>) local;
        }
        return (Provider<CategoryViewModel_AssistedFactory>) local;
      }

      private Provider<ColorWallpaperViewModel_AssistedFactory> colorWallpaperViewModel_AssistedFactoryProvider(
          ) {
        Object local = colorWallpaperViewModel_AssistedFactoryProvider;
        if (local == null) {
          // Id 3 routes to colorWallpaperViewModel_AssistedFactory().
          local = new SwitchingProvider<ColorWallpaperViewModel_AssistedFactory>(3);
          colorWallpaperViewModel_AssistedFactoryProvider = (Provider<ColorWallpaperViewModel_AssistedFactory>) local;
        }
        return (Provider<ColorWallpaperViewModel_AssistedFactory>) local;
      }

      private Provider<DetailLoadViewModel_AssistedFactory> detailLoadViewModel_AssistedFactoryProvider(
          ) {
        Object local = detailLoadViewModel_AssistedFactoryProvider;
        if (local == null) {
          // Id 4 routes to detailLoadViewModel_AssistedFactory().
          local = new SwitchingProvider<DetailLoadViewModel_AssistedFactory>(4);
          detailLoadViewModel_AssistedFactoryProvider = (Provider<DetailLoadViewModel_AssistedFactory>) local;
        }
        return (Provider<DetailLoadViewModel_AssistedFactory>) local;
      }

      private Provider<DownloadListViewModel_AssistedFactory> downloadListViewModel_AssistedFactoryProvider(
          ) {
        Object local = downloadListViewModel_AssistedFactoryProvider;
        if (local == null) {
          // Id 5 routes to downloadListViewModel_AssistedFactory().
          local = new SwitchingProvider<DownloadListViewModel_AssistedFactory>(5);
          downloadListViewModel_AssistedFactoryProvider = (Provider<DownloadListViewModel_AssistedFactory>) local;
        }
        return (Provider<DownloadListViewModel_AssistedFactory>) local;
      }

      private Provider<HeadWallpaperViewModel_AssistedFactory> headWallpaperViewModel_AssistedFactoryProvider(
          ) {
        Object local = headWallpaperViewModel_AssistedFactoryProvider;
        if (local == null) {
          // Id 6 routes to headWallpaperViewModel_AssistedFactory().
          local = new SwitchingProvider<HeadWallpaperViewModel_AssistedFactory>(6);
          headWallpaperViewModel_AssistedFactoryProvider = (Provider<HeadWallpaperViewModel_AssistedFactory>) local;
        }
        return (Provider<HeadWallpaperViewModel_AssistedFactory>) local;
      }

      private Provider<HomeViewModel_AssistedFactory> homeViewModel_AssistedFactoryProvider() {
        Object local = homeViewModel_AssistedFactoryProvider;
        if (local == null) {
          // Id 7 routes to homeViewModel_AssistedFactory().
          local = new SwitchingProvider<HomeViewModel_AssistedFactory>(7);
          homeViewModel_AssistedFactoryProvider = (Provider<HomeViewModel_AssistedFactory>) local;
        }
        return (Provider<HomeViewModel_AssistedFactory>) local;
      }

      private Provider<ListWallpaperViewModel_AssistedFactory> listWallpaperViewModel_AssistedFactoryProvider(
          ) {
        Object local = listWallpaperViewModel_AssistedFactoryProvider;
        if (local == null) {
          // Id 8 routes to listWallpaperViewModel_AssistedFactory().
          local = new SwitchingProvider<ListWallpaperViewModel_AssistedFactory>(8);
          listWallpaperViewModel_AssistedFactoryProvider = (Provider<ListWallpaperViewModel_AssistedFactory>) local;
        }
        return (Provider<ListWallpaperViewModel_AssistedFactory>) local;
      }

      private Provider<NewsListViewModel_AssistedFactory> newsListViewModel_AssistedFactoryProvider(
          ) {
        Object local = newsListViewModel_AssistedFactoryProvider;
        if (local == null) {
          // Id 9 routes to newsListViewModel_AssistedFactory().
          local = new SwitchingProvider<NewsListViewModel_AssistedFactory>(9);
          newsListViewModel_AssistedFactoryProvider = (Provider<NewsListViewModel_AssistedFactory>) local;
        }
        return (Provider<NewsListViewModel_AssistedFactory>) local;
      }

      private Provider<RecommendListViewModel_AssistedFactory> recommendListViewModel_AssistedFactoryProvider(
          ) {
        Object local = recommendListViewModel_AssistedFactoryProvider;
        if (local == null) {
          // Id 10 routes to recommendListViewModel_AssistedFactory().
          local = new SwitchingProvider<RecommendListViewModel_AssistedFactory>(10);
          recommendListViewModel_AssistedFactoryProvider = (Provider<RecommendListViewModel_AssistedFactory>) local;
        }
        return (Provider<RecommendListViewModel_AssistedFactory>) local;
      }

      private Provider<UploadViewModel_AssistedFactory> uploadViewModel_AssistedFactoryProvider() {
        Object local = uploadViewModel_AssistedFactoryProvider;
        if (local == null) {
          // Id 11 routes to uploadViewModel_AssistedFactory(), the second factory built on the
          // account service.
          local = new SwitchingProvider<UploadViewModel_AssistedFactory>(11);
          uploadViewModel_AssistedFactoryProvider = (Provider<UploadViewModel_AssistedFactory>) local;
        }
        return (Provider<UploadViewModel_AssistedFactory>) local;
      }

      private Provider<UserDetailViewModel_AssistedFactory> userDetailViewModel_AssistedFactoryProvider(
          ) {
        Object local = userDetailViewModel_AssistedFactoryProvider;
        if (local == null) {
          // Id 12 routes to userDetailViewModel_AssistedFactory().
          local = new SwitchingProvider<UserDetailViewModel_AssistedFactory>(12);
          userDetailViewModel_AssistedFactoryProvider = (Provider<UserDetailViewModel_AssistedFactory>) local;
        }
        return (Provider<UserDetailViewModel_AssistedFactory>) local;
      }

      private Provider<WallPaperListViewModel_AssistedFactory> wallPaperListViewModel_AssistedFactoryProvider(
          ) {
        Object local = wallPaperListViewModel_AssistedFactoryProvider;
        if (local == null) {
          // Id 13 routes to wallPaperListViewModel_AssistedFactory().
          local = new SwitchingProvider<WallPaperListViewModel_AssistedFactory>(13);
          wallPaperListViewModel_AssistedFactoryProvider = (Provider<WallPaperListViewModel_AssistedFactory>) local;
        }
        return (Provider<WallPaperListViewModel_AssistedFactory>) local;
      }

      private Provider<WallPaperTypeViewModel_AssistedFactory> wallPaperTypeViewModel_AssistedFactoryProvider(
          ) {
        Object local = wallPaperTypeViewModel_AssistedFactoryProvider;
        if (local == null) {
          // Id 14 is the highest id; any larger value reaching get() ends in the AssertionError.
          local = new SwitchingProvider<WallPaperTypeViewModel_AssistedFactory>(14);
          wallPaperTypeViewModel_AssistedFactoryProvider = (Provider<WallPaperTypeViewModel_AssistedFactory>) local;
        }
        return (Provider<WallPaperTypeViewModel_AssistedFactory>) local;
      }

      @Override
      public Set<ViewModelProvider.Factory> getActivityViewModelFactory() {
        // Combines three inputs into one ViewModelProvider.Factory: this activity, the Application
        // read from the root's module, and a freshly built class-name map. It returns the factory
        // in a one-element set, and a new factory and map are made on each call.
        return Collections.<ViewModelProvider.Factory>singleton(ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory.provideFactory(activity, ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerApp_HiltComponents_SingletonC.getApplicationContextModule(DaggerApp_HiltComponents_SingletonC.this)), mapOfStringAndProviderOfViewModelAssistedFactoryOf()));
      }

      /**
       * Separate from the root's SwitchingProvider despite the same name; its ids 0 to 14 select
       * assisted factories, and each get() builds a new factory instance.
       */
      public final class SwitchingProvider<T> implements Provider<T> {
        private final int id;

        public SwitchingProvider(int id) {
          this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          // Worked case: homeViewModel_AssistedFactoryProvider() creates id 7, so get() calls
          // homeViewModel_AssistedFactory(), which wraps the root's wallpaper service provider.
          switch (id) {
            case 0:
            return (T) ActivityCImpl.this.accountViewModel_AssistedFactory();

            case 1:
            return (T) ActivityCImpl.this.categoryListViewModel_AssistedFactory();

            case 2:
            return (T) ActivityCImpl.this.categoryViewModel_AssistedFactory();

            case 3:
            return (T) ActivityCImpl.this.colorWallpaperViewModel_AssistedFactory();

            case 4:
            return (T) ActivityCImpl.this.detailLoadViewModel_AssistedFactory();

            case 5:
            return (T) ActivityCImpl.this.downloadListViewModel_AssistedFactory();

            case 6:
            return (T) ActivityCImpl.this.headWallpaperViewModel_AssistedFactory();

            case 7:
            return (T) ActivityCImpl.this.homeViewModel_AssistedFactory();

            case 8:
            return (T) ActivityCImpl.this.listWallpaperViewModel_AssistedFactory();

            case 9:
            return (T) ActivityCImpl.this.newsListViewModel_AssistedFactory();

            case 10:
            return (T) ActivityCImpl.this.recommendListViewModel_AssistedFactory();

            case 11:
            return (T) ActivityCImpl.this.uploadViewModel_AssistedFactory();

            case 12:
            return (T) ActivityCImpl.this.userDetailViewModel_AssistedFactory();

            case 13:
            return (T) ActivityCImpl.this.wallPaperListViewModel_AssistedFactory();

            case 14:
            return (T) ActivityCImpl.this.wallPaperTypeViewModel_AssistedFactory();

            // Reached only by an id outside 0 to 14, which none of the getters above create.
            default: throw new AssertionError(id);
          }
        }
      }

      /**
       * Requires the Fragment before build(); FragmentCImpl keeps it for its ViewModel factory.
       */
      public final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
        private Fragment fragment;

        private FragmentCBuilder() {
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
          // Null is rejected at set time with NullPointerException.
          this.fragment = Preconditions.checkNotNull(fragment);
          return this;
        }

        @Override
        public App_HiltComponents.FragmentC build() {
          // Throws IllegalStateException when fragment(...) was never called.
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentCImpl(fragment);
        }
      }

      public final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
        private View view;

        private ViewCBuilder() {
        }

        @Override
        public ViewCBuilder view(View view) {
          // Null is rejected at set time with NullPointerException.
          this.view = Preconditions.checkNotNull(view);
          return this;
        }

        @Override
        public App_HiltComponents.ViewC build() {
          // Throws IllegalStateException when view(...) was never called.
          Preconditions.checkBuilderRequirement(view, View.class);
          return new ViewCImpl(view);
        }
      }

      /**
       * Per-fragment component; apart from WallpaperTypeFragment's injection, its work is
       * supplying a ViewModel factory built on the enclosing activity's map.
       */
      public final class FragmentCImpl extends App_HiltComponents.FragmentC {
        /**
         * Passed to the fragment ViewModel factory in provideFactory().
         */
        private final Fragment fragment;

        private FragmentCImpl(Fragment fragmentParam) {
          this.fragment = fragmentParam;


        }

        /**
         * Empty injection bodies mean these fragments receive no members from this component.
         */
        @Override
        public void injectAlbumFragment(AlbumFragment fragment) {
        }

        @Override
        public void injectCategoryFragment(CategoryFragment fragment) {
        }

        @Override
        public void injectEditedInfoFragment(EditedInfoFragment fragment) {
        }

        @Override
        public void injectNewHeadFragment(NewHeadFragment fragment) {
        }

        @Override
        public void injectHeadGridFragment(HeadGridFragment fragment) {
        }

        @Override
        public void injectLivePlayFragment(LivePlayFragment fragment) {
        }

        @Override
        public void injectWallpaperGridFragment(WallpaperGridFragment fragment) {
        }

        @Override
        public void injectHomeFragment(HomeFragment fragment) {
        }

        @Override
        public void injectLoginFragment(LoginFragment fragment) {
        }

        @Override
        public void injectMineFragment(MineFragment fragment) {
        }

        @Override
        public void injectWallpaperListFragment(WallpaperListFragment fragment) {
        }

        @Override
        public void injectRecommendFragment(RecommendFragment fragment) {
        }

        @Override
        public void injectWpLandListFragment(WpLandListFragment fragment) {
        }

        @Override
        public void injectWpPortListFragment(WpPortListFragment fragment) {
        }

        @Override
        public void injectLiveFragment(LiveFragment fragment) {
        }

        @Override
        public void injectDetailFragment(DetailFragment fragment) {
        }

        @Override
        public void injectChooseCategoryFragment(ChooseCategoryFragment fragment) {
        }

        @Override
        public void injectDownloadListFragment(DownloadListFragment fragment) {
        }

        @Override
        public void injectBottomUploadFragment(BottomUploadFragment fragment) {
        }

        @Override
        public void injectColorWallpaperFragment(ColorWallpaperFragment fragment) {
        }

        @Override
        public void injectCategoryListFragment(CategoryListFragment fragment) {
        }

        @Override
        public void injectWallpaperTypeFragment(WallpaperTypeFragment fragment) {
          // Delegates to the helper that sets the fragment's AdApiService; the returned instance
          // is ignored.
          injectWallpaperTypeFragment2(fragment);
        }

        private WallpaperTypeFragment injectWallpaperTypeFragment2(WallpaperTypeFragment instance) {
          // Fetches a new AdApiService from the root, building the ad Retrofit if this is the
          // first ad request.
          WallpaperTypeFragment_MembersInjector.injectAdApiService(instance, DaggerApp_HiltComponents_SingletonC.getAdApiService(DaggerApp_HiltComponents_SingletonC.this));
          return instance;
        }

        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
          // New builder per call; the resulting component keeps nothing from the view.
          return new ViewWithFragmentCBuilder();
        }

        private ViewModelProvider.Factory provideFactory() {
          // Uses the same class-name map as the enclosing activity, via ActivityCImpl.this, so
          // fragments and their activity resolve the same set of ViewModels; only the fragment
          // differs from the activity factory's inputs.
          return ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory.provideFactory(fragment, ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerApp_HiltComponents_SingletonC.getApplicationContextModule(DaggerApp_HiltComponents_SingletonC.this)), ActivityCImpl.this.mapOfStringAndProviderOfViewModelAssistedFactoryOf());
        }

        @Override
        public Set<ViewModelProvider.Factory> getFragmentViewModelFactory() {
          // One-element set holding a factory that is built anew, map included, on every call.
          return Collections.<ViewModelProvider.Factory>singleton(provideFactory());
        }

        public final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
          private View view;

          private ViewWithFragmentCBuilder() {
          }

          @Override
          public ViewWithFragmentCBuilder view(View view) {
            // Null is rejected at set time with NullPointerException.
            this.view = Preconditions.checkNotNull(view);
            return this;
          }

          @Override
          public App_HiltComponents.ViewWithFragmentC build() {
            // Throws IllegalStateException when view(...) was never called.
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentCImpl(view);
          }
        }

        /**
         * Has no members; the view argument is checked by the builder and then dropped.
         */
        public final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {
          private ViewWithFragmentCImpl(View viewParam) {


          }
        }
      }

      /**
       * Has no members; the constructor ignores the view it receives.
       */
      public final class ViewCImpl extends App_HiltComponents.ViewC {
        private ViewCImpl(View view) {


        }
      }
    }
  }

  /**
   * Has no members; the Service is required by ServiceCBuilder but not stored here.
   */
  public final class ServiceCImpl extends App_HiltComponents.ServiceC {
    private ServiceCImpl(Service service) {


    }
  }
}
