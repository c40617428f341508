/*
 * Serializable bean holding one image address, with no accessors declared.
 */
package com.rennoria.enzo.data.entity;

import java.io.Serializable;

public class HomeDataBanner implements Serializable {
    private String imgUrl;
}
