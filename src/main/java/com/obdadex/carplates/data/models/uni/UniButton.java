/*
 * Tappable item with a title, icon and private target address. A click opens the address in a
 * Custom Tab whose toolbar takes the app's primary colour, and does nothing while the address is
 * null. The colour is resolved from the clicked view's context each time.
 */
package com.obdadex.carplates.data.models.uni;

import api.CountryPreference;

import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import androidx.core.os.BundleKt;

import com.obdadex.carplates.R;

import kotlin.TuplesKt;

public final class UniButton {
    public String title;
    public String icon;

    private String url;

    public final void onClick(View view) {
        if (url != null) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(view.getContext(), R.color.primaryColor));
            CustomTabsIntent customTabsIntent = builder.build();
            // The device UUID is sent to the opened page as an HTTP header
            customTabsIntent.intent.putExtra("com.android.browser.headers", BundleKt.bundleOf(TuplesKt.to("UUID", CountryPreference.INSTANCE.getUuid())));
            // Uri.parse does not validate, so a malformed address only fails once the tab tries to
            // load it.
            customTabsIntent.launchUrl(view.getContext(), Uri.parse(url));
        }
    }

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
