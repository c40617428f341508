/*
 * Serializable holder whose public banner list can be read and replaced directly, without
 * accessors.
 */
package com.rennoria.enzo.data.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeData implements Serializable {
    private static final long serialVersionUID = 7642216064792119357L;

    public ArrayList<HomeDataBanner> banner;


}
