package com.drabetro.client.data.model;

import java.io.Serializable;
import java.util.List;

public class MpRegionGroup implements Serializable {
    public List<MpRegion> regions;
}
