/*
 * Carries only the three public String status fields, with no payload.
 */
package com.rennoria.enzo.data.entity;

public class ExtendsCodeBean {
    public String success;
    public String errorCode;
    public String errorMessage;
}
