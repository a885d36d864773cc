/*
 * A site's id, shown name, API and H5 URLs, and language.
 */
package com.drabetro.client.data.model;

import java.io.Serializable;

public class Site implements Serializable {
    public String siteId;
    public String showName;
    public String apiUrl;
    public String h5Url;
    public String lang;
}
