/*
 * Envelope whose payload maps String keys to lists of BrandCategory; the field is typed as the
 * concrete HashMap, so only a HashMap can be assigned to it.
 */
package com.rennoria.enzo.data.bean;

import com.rennoria.enzo.data.entity.BrandCategory;

import java.util.HashMap;
import java.util.List;

public class BrandItemGsonBean
{
	public String success;

	public String errorCode;

	public String errorMessage;

	public HashMap<String, List<BrandCategory>> data;
}
