/*
 * Fetches the store page for this app's id off the main thread and returns the listed version
 * text, or null when the fetch fails or the entry is absent.
 */
package mobile.en.com.educationalnetworksmobile.helpers;

import android.os.AsyncTask;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import mobile.en.com.educationalnetworksmobile.BuildConfig;

/** The version that the store (property store.url) lists for this app, or null. */
public class VersionChecker extends AsyncTask<String, String, String> {

    @Override
    protected String doInBackground(String... params) {
        try {
            // Picks the span directly after a div whose own text contains Current Version.
            Element version = Jsoup.connect(System.getProperty("store.url",
                    "https://play.google.com/store/apps/details?id=") + BuildConfig.APPLICATION_ID).get()
                    .selectFirst("div:containsOwn(Current Version) + span");
            return version == null ? null : version.text();
        } catch (IOException e) {
            // Jsoup raises an IOException for error statuses as well as network failures, so a 404
            // also yields null.
            return null;
        }
    }
}
