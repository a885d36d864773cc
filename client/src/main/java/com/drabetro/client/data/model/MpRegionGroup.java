/*
 * Empty serializable type with no fields or methods.
 */
package com.drabetro.client.data.model;

import java.io.Serializable;

public class MpRegionGroup implements Serializable {
}
