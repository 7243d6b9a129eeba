/*
 * Checks DownloadUtil against the stub server, which is started fresh for each test on port 0 with
 * its state in a temporary folder and stopped after the test. The shared listener records either
 * the downloaded file or the failure in fields. The assertions read those fields right after
 * download returns, so they hold only if the listener has been called by then.
 */
package io.mix.mixwallpaper.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stub.server.ApiServer;

/**
 * DownloadUtil against the stub server, which serves placeholder images under /img/.
 */
public class DownloadUtilTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ApiServer server;
    private File downloaded;
    private Exception failure;

    /**
     * One listener serves both tests; JUnit creates a new test instance per test, so downloaded
     * and failure start null each time.
     */
    private final DownloadUtil.OnDownloadListener listener = new DownloadUtil.OnDownloadListener() {
        @Override
        public void onDownloadSuccess(File file) {
            downloaded = file;
        }

        @Override
        public void onDownloadFailed(Exception e) {
            failure = e;
        }
    };

    @Before
    public void setUp() throws Exception {
        // The "state" folder lives under the temporary folder, so each test's server state is
        // discarded with it.
        server = ApiServer.start(0, folder.newFolder("state"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void writesTheServedBytesIntoTheNamedFile() throws Exception {
        // A placeholder image path under /img/, served by the stub server.
        String url = server.url() + "img/3366cc-8x6.png";
        File dir = folder.newFolder("files");
        DownloadUtil.get().download(url, dir.getAbsolutePath(), "12.jpg", listener);

        assertNull(failure);
        // The result must be the directory joined with the requested name, not a name taken from
        // the URL.
        assertEquals(new File(dir, "12.jpg"), downloaded);
        try (InputStream served = new URL(url).openStream()) {
            // The expected bytes are fetched separately from the same URL, so the check is a
            // byte-for-byte equality with what the server serves.
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(downloaded.toPath()));
        }
    }

    @Test
    public void anHttpErrorIsAFailureAndLeavesNoFile() throws Exception {
        File dir = folder.newFolder("files");
        // The path is not served, so the server answers with an HTTP error.
        DownloadUtil.get().download(server.url() + "no-such-file.mp4", dir.getAbsolutePath(), "13.mp4", listener);

        assertNull(downloaded);
        assertNotNull(failure);
        // A failed download must not leave a file, even an empty one, under the requested name.
        assertFalse(new File(dir, "13.mp4").exists());
    }
}
