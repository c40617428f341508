package com.rennoria.enzo.data.entity;

/**
 * One city of a CityListVO.
 */
public class CityItemVO {
}
