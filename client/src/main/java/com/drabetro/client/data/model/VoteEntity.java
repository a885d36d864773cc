/*
 * A vote's id and title, with no logic.
 */
package com.drabetro.client.data.model;

import java.io.Serializable;

public class VoteEntity implements Serializable {
    public String id;
    public String title;
}
