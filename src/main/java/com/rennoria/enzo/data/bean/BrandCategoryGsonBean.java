/*
 * Envelope whose payload is a List of ChildBrandBean; all four fields are public and start null.
 */
package com.rennoria.enzo.data.bean;

import com.rennoria.enzo.data.entity.ChildBrandBean;

import java.util.List;

public class BrandCategoryGsonBean
{
    public String success;

    public String errorCode;

    public String errorMessage;

    public List<ChildBrandBean> data;
}
