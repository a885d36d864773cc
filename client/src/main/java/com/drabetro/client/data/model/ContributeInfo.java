/*
 * Wraps the PayLoad of a contributed work and carries no other data.
 */
package com.drabetro.client.data.model;

import java.io.Serializable;

public class ContributeInfo implements Serializable {
    public PayLoad payload;
}
