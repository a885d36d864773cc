/*
 * Plain holder for an IP address with its country, province and city.
 */
package com.drabetro.client.data.model;

public class IpLocationInfoEntity {
    public String ip;
    public String country;
    public String province;

    public String city;
}
