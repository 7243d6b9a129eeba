/*
 * Starts the app from the launcher and checks the main screen end to end. One test checks that the
 * server's ad switch decides AdUtils.enable and that the category tab opens first. Others check
 * that a failed switch request still reaches the main screen with ads off, that five tabs map to
 * five fragments, that the agreement asks until accepted, and that both HTTP clients add signed
 * headers. Tests share static state in AdUtils, AccountManger and the stub server, which reset()
 * puts back after each one. Page fragments are found by the pager's "f" plus position tags, and
 * the agreement dialog by the empty tag.
 */
package io.mix.mixwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import io.mix.base_library.account.AccountManger;
import io.mix.mixwallpaper.ad.AdUtils;
import io.mix.mixwallpaper.di.NetWorkModule;
import io.mix.mixwallpaper.ui.account.UserAgreementDialogFragment;
import io.mix.mixwallpaper.ui.album.AlbumFragment;
import io.mix.mixwallpaper.ui.category.CategoryFragment;
import io.mix.mixwallpaper.ui.live.HomeFragment;
import io.mix.mixwallpaper.ui.me.MineFragment;
import io.mix.mixwallpaper.ui.recommend.RecommendFragment;
import io.mix.mixwallpaper.util.interceptor.AdInterceptor;
import io.mix.mixwallpaper.util.interceptor.AuthInterceptor;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start from the launcher against the stub server: the ad switch, the five tabs, the user
 * agreement and the signed headers of every request.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void reset() {
        // Puts back the shared static state that tests change: ads on at the server, ads off in
        // the app until the switch arrives, the dialog ad not yet shown, and the account's login
        // expired.
        Launcher.server().setAdEnable(true);
        AdUtils.enable = false;
        AdUtils.firstShowDialogAd = true;
        AccountManger.getInstance().userAuthExpire();
    }

    @Test
    public void opensOnTheCategoryTabWithTheServersAdSwitch() {
        // Both switch values run in one test. AdUtils.enable starts at the opposite value, so the
        // assertion shows that the server's answer was applied rather than left over.
        for (boolean enable : new boolean[]{true, false}) {
            Launcher.server().setAdEnable(enable);
            AdUtils.enable = !enable;
            MainActivity main = Launcher.launch();
            // launch() returns before the first tab is resumed and visible, so the test waits for
            // it.
            Launcher.waitUntil(() -> shown(main) != null);
            assertTrue(shown(main) instanceof CategoryFragment);
            assertEquals(enable, AdUtils.enable);
            if (enable) {
                // The category tab asks for the dialog ad; the stand-ins fill none, and the
                // cover stays hidden once the chain has run out.
                Launcher.waitUntil(() -> !AdUtils.firstShowDialogAd);
                // One second of simulated main-looper time lets delayed posts that hide the ad
                // cover run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                assertEquals(View.GONE, main.clAd.getVisibility());
            }
        }
    }

    @Test
    public void aFailedSwitchRequestStillOpensMain() throws IOException {
        // Binds a free port and closes it at once, so connections to that port are very likely
        // refused.
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        ProxySelector system = ProxySelector.getDefault();
        // Every connection goes through a proxy that is not there, as with no network.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Every URI, the stub server's included, is routed to the closed port.
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), closed)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        try {
            MainActivity main = Launcher.launch();
            Launcher.waitUntil(() -> shown(main) != null);
            assertTrue(shown(main) instanceof CategoryFragment);
            // With the switch request failed, ads end up off.
            assertFalse(AdUtils.enable);
        } finally {
            // Restored in finally, because the default selector is JVM-wide and would break the
            // requests of every later test.
            ProxySelector.setDefault(system);
        }
    }

    @Test
    public void theFiveTabsSwitchByTheBottomNavigation() {
        // Robolectric's player plays only the sources it is told of; the Live tab plays videos.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        MainActivity main = Launcher.launch();
        BottomNavigationView nav = main.findViewById(R.id.bottomNav);
        // Tabs and fragment classes pair by index: selecting tab i must bring pager position i and
        // fragment i.
        int[] tabs = {R.id.tab_home_1, R.id.tab_home_2, R.id.tab_home_3, R.id.tab_home_4, R.id.tab_home_5};
        Class<?>[] screens = {RecommendFragment.class, HomeFragment.class, CategoryFragment.class, AlbumFragment.class, MineFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            nav.setSelectedItemId(tabs[i]);
            // Copied to an effectively final local so the lambda can use it.
            int position = i;
            // Waits for both the pager position and the fragment, because the pager moves first
            // and the fragment is resumed later.
            Launcher.waitUntil(() -> shown(main) != null && pager(main).getCurrentItem() == position);
            assertEquals(screens[i], shown(main).getClass());
        }
    }

    @Test
    public void theAgreementShowsUntilAgreed() {
        MainActivity main = Launcher.launch();
        // Disagreeing finishes the activity at once, with no idling in between.
        agreement(main).requireView().findViewById(R.id.tv_disagree).performClick();
        assertTrue(main.isFinishing());

        // Not agreed: the next start asks again.
        MainActivity again = Launcher.launch();
        agreement(again).requireView().findViewById(R.id.tv_agree).performClick();
        // The dialog uses the empty tag, so its removal from the fragment manager shows that the
        // agreement was accepted and dismissed.
        Launcher.waitUntil(() -> again.getSupportFragmentManager().findFragmentByTag("") == null);
        assertFalse(again.isFinishing());

        // A restart with the same storage: the answer is read from storage alone.
        again.finish();
        MainActivity restarted = Launcher.launch();
        Launcher.waitUntil(() -> shown(restarted) != null);
        // Checked after the first tab is shown, so a dialog added during start-up would already be
        // present.
        assertNull(restarted.getSupportFragmentManager().findFragmentByTag(""));
    }

    @Test
    public void everyRequestCarriesTheSignedHeaders() throws IOException {
        // Robolectric's device has no id: give it one and start the app again, as a phone would.
        App app = (App) RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f1c2a9e0b7d4c31");
        // onCreate runs again so that start-up code reads the id just written into settings.
        app.onCreate();
        // Synchronized, because the capture server's handler adds from its own thread while the
        // test thread reads afterwards.
        List<Headers> seen = Collections.synchronizedList(new ArrayList<>());
        HttpServer capture = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        capture.createContext("/", exchange -> {
            seen.add(exchange.getRequestHeaders());
            // Status 204 with length -1 sends no body, so each call completes without reading one.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        capture.start();
        try {
            String url = "http://127.0.0.1:" + capture.getAddress().getPort() + "/";
            // The order matters for the checks below. Even indexes come from the main client and
            // odd ones from the ad client, and the first two requests go out before any token is
            // saved.
            send(NetWorkModule.provideOkHttpClient(), url);
            send(NetWorkModule.provideAdOkHttpClient(), url);
            AccountManger.getInstance().saveToken("token-of-a-login");
            send(NetWorkModule.provideOkHttpClient(), url);
            send(NetWorkModule.provideAdOkHttpClient(), url);
        } finally {
            capture.stop(0);
        }

        // Seconds since the epoch; the t header must lie within five seconds of this, either way.
        long now = System.currentTimeMillis() / 1000;
        for (int i = 0; i < 4; i++) {
            Headers headers = seen.get(i);
            // The n header carries the saved token and is absent from the two requests sent before
            // saveToken.
            assertEquals(i < 2 ? null : "token-of-a-login", headers.getFirst("n"));
            String id = headers.getFirst("d");
            assertEquals("5f1c2a9e0b7d4c31", id);
            long time = Long.parseLong(headers.getFirst("t"));
            assertTrue(Math.abs(now - time) <= 5);
            // The expected signature is recomputed from the same id and time by the interceptor
            // that matches the client: AuthInterceptor for even indexes, AdInterceptor for odd
            // ones.
            String sign = i % 2 == 0 ? new AuthInterceptor().getSing(id, time) : new AdInterceptor().getSing(id, time);
            assertEquals(sign, headers.getFirst("s"));
        }
    }

    private static void send(OkHttpClient client, String url) throws IOException {
        // Every request uses the same path; close() releases the connection, since the response is
        // never read.
        client.newCall(new Request.Builder().url(url + "api/ads/enable").build()).execute().close();
    }

    private static ViewPager2 pager(MainActivity main) {
        return main.findViewById(R.id.viewpager2);
    }

    /**
     * The fragment of the pager's current position once it is resumed, else null.
     */
    private static Fragment shown(MainActivity main) {
        // FragmentStateAdapter tags each page fragment "f" followed by its item id, which is the
        // position unless ids are overridden; position 2 gives "f2".
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag("f" + pager(main).getCurrentItem());
        // Also null while the fragment exists but is not yet resumed or its view is hidden, so
        // waitUntil keeps polling.
        return fragment != null && fragment.isResumed() && fragment.getView() != null && fragment.getView().isShown() ? fragment : null;
    }

    /**
     * The agreement dialog once it shows.
     */
    private static UserAgreementDialogFragment agreement(MainActivity main) {
        // Waits for an agreement dialog under the empty tag; any other fragment under that tag
        // would keep it waiting.
        Launcher.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("") instanceof UserAgreementDialogFragment);
        UserAgreementDialogFragment dialog = (UserAgreementDialogFragment) main.getSupportFragmentManager().findFragmentByTag("");
        // Checks that the dialog window is open, not only that the fragment was added.
        assertTrue(dialog.getDialog().isShowing());
        return dialog;
    }
}
