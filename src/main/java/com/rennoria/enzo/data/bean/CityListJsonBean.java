/*
 * Envelope whose payload maps String keys to lists of RegionInfo, typed as the concrete HashMap.
 */
package com.rennoria.enzo.data.bean;

import com.rennoria.enzo.data.entity.RegionInfo;

import java.util.HashMap;
import java.util.List;

public class CityListJsonBean
{
	public String success;

	public String errorCode;

	public String errorMessage;

	public HashMap<String, List<RegionInfo>> data;
}
