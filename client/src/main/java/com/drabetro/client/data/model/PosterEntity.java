package com.drabetro.client.data.model;

import java.io.Serializable;
import java.util.List;

public class PosterEntity implements Serializable {
    public List<Poster> detail;
    public List<Poster> slide;
}
