package com.drabetro.client.data.model;

import java.io.Serializable;

public class ReportType implements Serializable {
    public String id;
    public String name;
}
