/*
 * Runs AppDetailsActivity under Robolectric against a local HTTP server that the store.url
 * property points at, so VersionChecker reads a page each test controls. Each test serves a page,
 * builds the activity, then checks the shown details, whether the update message and button
 * appear, and what the button launches.
 */
package mobile.en.com.educationalnetworksmobile.activites;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import mobile.en.com.educationalnetworksmobile.R;

@RunWith(RobolectricTestRunner.class)
public class AppDetailsActivityTest {

    /**
     * The server answers only at this path and the market URL must name it, so it has to equal the
     * build's application id that VersionChecker appends.
     */
    private static final String ID = "mobile.en.com.educationalnetworksmobile.chaveztpa";

    private static AppDetailsActivity open(String page) throws Exception {
        // Port 0 lets the system choose a free port, which is read back when store.url is set.
        var store = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        store.createContext("/" + ID, exchange -> {
            // A null page answers 404; any other page is prefixed with the Current Version div, so
            // a test string supplies only what follows it.
            exchange.sendResponseHeaders(page == null ? 404 : 200, 0);
            exchange.getResponseBody().write(("<div>Current Version</div>" + page).getBytes());
            exchange.close();
        });
        store.start();
        System.setProperty("store.url", "http://127.0.0.1:" + store.getAddress().getPort() + "/");
        // Posting AsyncTask work to the main looper runs the fetch during setupActivity's
        // main-looper idling, which is why the server is stopped only afterwards.
        ShadowPausedAsyncTask.overrideExecutor(new Handler(Looper.getMainLooper())::post);
        var activity = Robolectric.setupActivity(AppDetailsActivity.class);
        store.stop(0);
        return activity;
    }

    private static String text(AppDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * isShown is true only when the view and all its ancestors are visible.
     */
    private static void assertUpdateShown(boolean shown, AppDetailsActivity activity) {
        assertEquals(shown, activity.findViewById(R.id.text_message).isShown());
        assertEquals(shown, activity.findViewById(R.id.button_update).isShown());
    }

    @Test
    public void showsDetailsAndUpArrowCloses() throws Exception {
        var activity = open("");
        assertEquals("3.0.10.020222", text(activity, R.id.text_app_version));
        assertEquals(Build.VERSION.RELEASE, text(activity, R.id.text_os_version));
        assertEquals(Build.MODEL, text(activity, R.id.text_manufacturer));
        ((ViewGroup) activity.findViewById(R.id.toolbar)).getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updateOpensStoreWhenAnotherVersionIsListed() throws Exception {
        // 3.0.11 differs from the app version, so the prompt is expected and the button must open
        // the market details page for ID.
        var activity = open("<span>3.0.11");
        assertUpdateShown(true, activity);
        activity.findViewById(R.id.button_update).performClick();
        var intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + ID, intent.getDataString());
    }

    @Test
    public void hidesUpdateWhenThisVersionOrNoneIsListed() throws Exception {
        // Expects no prompt when the listing is the app version plus a suffix, when no span
        // follows the div, and when the page returns 404.
        assertUpdateShown(false, open("<span>3.0.10.020222-CHAVEZTPA"));
        assertUpdateShown(false, open(""));
        assertUpdateShown(false, open(null));
    }
}
