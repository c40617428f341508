/*
 * Declares an empty public class with no fields or methods.
 */
package com.rennoria.enzo.presenter;

public class xx {
}
