/*
 * Returns a fixed package-name string from an instance method, keeping no state.
 */
package com.cymelio.cgtzhttp.utils;

public class ApplicationUtils {

    public String GetApplication(){
        return "com.cymelio.cgtzhttp";
    }

}
