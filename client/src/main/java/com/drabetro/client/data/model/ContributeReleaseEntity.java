package com.drabetro.client.data.model;

import java.io.Serializable;

public class ContributeReleaseEntity implements Serializable {
    public String postId;
    public String title;
}
