/*
 * Envelope around a CollectListVO; here both success and errorCode are ints, so they read 0 rather
 * than null until set.
 */
package com.rennoria.enzo.data.bean;

import com.rennoria.enzo.data.entity.CollectListVO;

public class CollectListGsonBean {
    public int success;

    public int errorCode;

    public String errorMessage;

    public CollectListVO data;

}
