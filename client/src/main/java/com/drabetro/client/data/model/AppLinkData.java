package com.drabetro.client.data.model;

import android.content.Context;
import android.net.Uri;

/**
 * Reads the content an app link points to from its query: post_id, content_type, mp, title and
 * content_link, e.g. https://n-h5.customer.example/share?post_id=42&content_type=article.
 */
public class AppLinkData {

    public static DetailParams createAppLinkData(Uri uri, Context context) {
        DetailParams params = new DetailParams(Boolean.parseBoolean(uri.getQueryParameter("mp")),
                uri.getQueryParameter("post_id"), uri.getQueryParameter("content_type"));
        params.title = uri.getQueryParameter("title");
        params.url = uri.getQueryParameter("content_link");
        return params;
    }
}
