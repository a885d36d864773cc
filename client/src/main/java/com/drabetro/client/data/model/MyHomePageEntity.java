/*
 * A home page's account data: name, logo, introduction, share link, counters, follow state and its
 * list of BlogWorksEntity contents.
 */
package com.drabetro.client.data.model;

import java.io.Serializable;
import java.util.List;

public class MyHomePageEntity implements Serializable {
    public String mpUserId;
    public String mpName;
    public String mpLogo;
    public String mpIntroduce;
    public String shareLink;
    public String trackId;
    public String reporterNumber;
    public int contentCount;
    public int followerCount;
    public int overdueCode;
    public boolean isFollow;
    public List<BlogWorksEntity> contents;
}
