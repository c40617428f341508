/*
 * Envelope holding a list of BannerBean; here success is an int, so it reads 0 until set.
 */
package com.rennoria.enzo.data.bean;

import com.rennoria.enzo.data.entity.BannerBean;

import java.util.ArrayList;

public class BannerGsonBean
{
	public int success;

	public String errorCode;

	public String errorMessage;

	public ArrayList<BannerBean> data;
}
