package com.rennoria.enzo.data.entity;

/**
 * A city the app was placed in; MyApplication only holds one.
 */
public class CityBean {
}
