package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu map's point of interest (the Baidu map SDK is not served by any registry).
 * The stand-in map shows no points of interest, so none is ever reported.
 */
public class MapPoi {
}
