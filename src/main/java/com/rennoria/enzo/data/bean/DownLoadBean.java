/*
 * Carries a download URL string and an int target through Java serialization; the target reads 0
 * and the URL null until set.
 */
package com.rennoria.enzo.data.bean;

import java.io.Serializable;

public class DownLoadBean implements Serializable {

    private String downLoadURL;

    private int target;

    public String getDownLoadURL() {
        return downLoadURL;
    }

    public void setDownLoadURL(String downLoadURL) {
        this.downLoadURL = downLoadURL;
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }
}
