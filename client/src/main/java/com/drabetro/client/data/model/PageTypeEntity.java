package com.drabetro.client.data.model;

import java.io.Serializable;

public class PageTypeEntity implements Serializable {
    public String pageType;
}
