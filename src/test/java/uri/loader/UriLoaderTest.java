/*
 * Checks that UriLoader's stream factory gives a Glide ModelLoader that accepts a file Uri,
 * rejects an https one, and streams the file's contents through its fetcher. A temp file is
 * written, the loader's DataFetcher runs with a callback that reads the stream into an array, and
 * the text is compared after cleanup.
 */
package uri.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UriLoaderTest {

    @Test
    public void loadsAFileUri() throws Exception {
        File file = File.createTempFile("product", ".txt");
        Files.writeString(file.toPath(), "photo bytes");
        ModelLoader<Uri, InputStream> loader =
                new UriLoader.StreamFactory(RuntimeEnvironment.getApplication().getContentResolver()).build(null);
        Uri uri = Uri.fromFile(file);
        assertTrue(loader.handles(uri));
        assertFalse(loader.handles(Uri.parse("https://example.com/a.png")));

        DataFetcher<InputStream> fetcher = loader.buildLoadData(uri, 100, 100, new Options()).fetcher;
        // A one-element array lets the anonymous callback store its result, because captured
        // locals must be effectively final.
        String[] loaded = new String[1];
        // The check at the end reads loaded[0] right after this call, so the data must be
        // delivered before loadData returns.
        fetcher.loadData(Priority.NORMAL, new DataFetcher.DataCallback<InputStream>() {
            @Override
            public void onDataReady(InputStream data) {
                try {
                    // The stream is read inside the callback, before cleanup releases it.
                    loaded[0] = new String(data.readAllBytes());
                } catch (Exception e) {
                    // Read and load failures are rethrown as AssertionError, so either one fails
                    // the test.
                    throw new AssertionError(e);
                }
            }

            @Override
            public void onLoadFailed(Exception e) {
                throw new AssertionError(e);
            }
        });
        fetcher.cleanup();

        assertEquals("photo bytes", loaded[0]);
    }
}
