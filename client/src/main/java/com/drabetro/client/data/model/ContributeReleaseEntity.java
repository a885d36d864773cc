package com.drabetro.client.data.model;

import java.io.Serializable;

/**
 * A work the user is publishing, with the media payload it carries.
 */
public class ContributeReleaseEntity implements Serializable {
    public PayLoad payLoad;

    public void setPayLoad(PayLoad payLoad) {
        this.payLoad = payLoad;
    }
}
