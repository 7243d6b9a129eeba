/*
 * Robolectric tests of BaseWrapListFragment paging, refresh, item taps and the error view, with no
 * network. GridFragment plugs a CategoryListViewModel into the base. That view model calls an
 * ApiWallPaperService built as a dynamic proxy, which pops the next queued reply and records the
 * requested page. start() attaches the fragment to a fresh activity, and its onViewCreated issues
 * the first refresh. Because setUp routes the IO scheduler to trampoline, every request completes
 * on the calling thread, and idling the main looper delivers the result. Each test must queue
 * every reply before the matching request, since an empty LinkedList throws on removeFirst.
 */
package io.mix.mixwallpaper.ui.base.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.mix.base_library.BaseApplication;
import io.mix.base_library.http.entity.BaseHttpResult;
import io.mix.mixwallpaper.R;
import io.mix.mixwallpaper.api.ApiWallPaperService;
import io.mix.mixwallpaper.api.entity.PageListWrapper;
import io.mix.mixwallpaper.api.entity.WallpaperDesInfo;
import io.mix.mixwallpaper.ui.detail.list.CategoryListViewModel;
import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The grid base driven, as CategoryListFragment drives it, by CategoryListViewModel over a fake
 * ApiWallPaperService that answers from a queue of replies and records the pages asked for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BaseWrapListFragmentTest {

    /**
     * Consumed first-in first-out, one reply per service call, so replies are queued in the order
     * the tests expect the requests to happen.
     */
    private final LinkedList<BaseHttpResult<PageListWrapper<WallpaperDesInfo>>> replies = new LinkedList<>();
    /**
     * The page argument of every service call, in call order, so a test can check which pages were
     * fetched and in what order.
     */
    private final List<Integer> requestedPages = new ArrayList<>();

    /** A grid like CategoryListFragment: it loads its category itself once its view exists. */
    public static class GridFragment extends BaseWrapListFragment<WallpaperDesInfo> {
        /**
         * start() assigns this before the fragment is added, because createViewModel hands it to
         * the view model.
         */
        ApiWallPaperService service;
        CategoryListViewModel viewModel;
        /**
         * Both click fields stay -1 until onItemClick runs.
         */
        int clickedIndex = -1;
        int clickedPage = -1;

        @Override
        public BaseMultiItemQuickAdapter<WallpaperDesInfo, ? extends BaseViewHolder> createAdapter() {
            // Rows inflate the platform's one-line list layout through getLayoutId.
            return new BaseAdMultiAdapter() {
                @Override
                public int getLayoutId() {
                    return android.R.layout.simple_list_item_1;
                }
            };
        }

        @Override
        public BaseWrapListViewModel<WallpaperDesInfo> createViewModel() {
            viewModel = new CategoryListViewModel(service, null);
            return viewModel;
        }

        @Override
        public void loadData(boolean refresh) {
            // The base handles the refresh first, then the view model fetches category "7". The
            // proxy ignores the category and records only the page.
            super.loadData(refresh);
            viewModel.loadLivePage(refresh, "7");
        }

        @Override
        public void onItemClick(List<WallpaperDesInfo> data, int index, int page) {
            clickedIndex = index;
            clickedPage = page;
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Loading here means start() returns with the first page already requested and, after
            // idling, displayed.
            loadData(true);
        }
    }

    @Before
    public void setUp() {
        // With trampoline, work subscribed on Schedulers.io() runs synchronously. tearDown resets
        // all handlers so later tests get the real schedulers back.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * Builds a successful reply. For example, page(1, 2, 1, 2) is page 1 of 2 holding wallpapers
     * with ids 1 and 2.
     */
    private static BaseHttpResult<PageListWrapper<WallpaperDesInfo>> page(int current, int last, int... ids) {
        PageListWrapper<WallpaperDesInfo> wrapper = new PageListWrapper<>();
        wrapper.current_page = current;
        wrapper.last_page = last;
        wrapper.data = new ArrayList<>();
        for (int id : ids) {
            WallpaperDesInfo info = new WallpaperDesInfo();
            info.id = id;
            wrapper.data.add(info);
        }
        BaseHttpResult<PageListWrapper<WallpaperDesInfo>> result = new BaseHttpResult<>();
        result.code = BaseHttpResult.SUCCESS_CODE;
        result.data = wrapper;
        return result;
    }

    private static BaseHttpResult<PageListWrapper<WallpaperDesInfo>> failure(String message) {
        BaseHttpResult<PageListWrapper<WallpaperDesInfo>> result = new BaseHttpResult<>();
        // Any code other than SUCCESS_CODE makes the reply a failure. The message is the text the
        // error view is expected to show.
        result.code = 500;
        result.message = message;
        return result;
    }

    private GridFragment start() {
        GridFragment fragment = new GridFragment();
        // Every method invoked on the proxy is handled as getPageListByCategoryId, whose second
        // argument is the page.
        fragment.service = (ApiWallPaperService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ApiWallPaperService.class}, (proxy, method, args) -> {
                    // getPageListByCategoryId(categoryId, page, pageSize)
                    requestedPages.add((Integer) args[1]);
                    return Observable.just(replies.removeFirst());
                });
        // setup() brings the activity to resumed. commitNow attaches the fragment synchronously,
        // and idling runs the posted main-thread work that delivers the first page.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private static List<Integer> ids(GridFragment fragment) {
        List<Integer> ids = new ArrayList<>();
        // Returns the adapter's ids in display order, so list assertions also check ordering.
        for (WallpaperDesInfo info : fragment.adapter.getData()) ids.add(info.id);
        return ids;
    }

    @Test
    public void firstPageReplacesLaterPagesAppendAndLoadMoreStopsOnTheLastPage() {
        // The replies answer, in turn, the initial refresh, the load-more and the later manual
        // refresh.
        replies.add(page(1, 2, 1, 2));
        replies.add(page(2, 2, 3));
        replies.add(page(1, 2, 4));
        GridFragment fragment = start();
        assertEquals(Arrays.asList(1, 2), ids(fragment));

        // autoLoadMore returns true here, which shows a load-more was accepted while more pages
        // remain.
        assertTrue(fragment.getRefreshView().autoLoadMore());
        // The footer's animation ends in the load-more request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Arrays.asList(1, 2, 3), ids(fragment));
        // The last page is in: no further load-more.
        assertFalse(fragment.getRefreshView().autoLoadMore());

        // A tap hands the list, the index and the page the view model is at.
        fragment.getRecyclerView().findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, fragment.clickedIndex);
        assertEquals(2, fragment.clickedPage);

        // The refresh asks for page 1 again. Its single item, id 4, replaces the list instead of
        // appending, which gives the page sequence 1, 2, 1.
        fragment.loadData(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(4), ids(fragment));
        assertEquals(Arrays.asList(1, 2, 1), requestedPages);
    }

    @Test
    public void failedFirstPageShowsTheErrorWhoseRetryLoadsAgain() {
        // The failure answers the first refresh. The success answers the retry.
        replies.add(failure("服务器错误"));
        replies.add(page(1, 1, 5));
        GridFragment fragment = start();
        View emptyLayout = fragment.getEmptyLayout();
        assertEquals(View.VISIBLE, emptyLayout.getVisibility());
        assertEquals("服务器错误", ((TextView) emptyLayout.findViewById(R.id.base_empty_message)).getText().toString());
        assertTrue(ids(fragment).isEmpty());

        // The retry re-requests page 1, so the request log becomes 1, 1 and the error view hides
        // once data arrives.
        emptyLayout.findViewById(R.id.base_empty_retry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(1, 1), requestedPages);
        assertEquals(Arrays.asList(5), ids(fragment));
        assertEquals(View.GONE, emptyLayout.getVisibility());
    }
}
