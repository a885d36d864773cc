/*
 * Serializable honor record with snake_case fields for certificate image, QR code, names and
 * school.
 */
package com.drabetro.client.data.model;

import java.io.Serializable;

public class HonorEntity implements Serializable {
    public String cert_img;
    public String guide;
    public String honor_name;
    public String qrcode;
    public String reporter;
    public String school;
}
