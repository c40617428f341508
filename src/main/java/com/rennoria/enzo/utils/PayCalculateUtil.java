/*
 * Derives a down payment (40 percent of price, divided by 10,000) and a 24-month installment
 * (price × 1.1392 × 0.6 / 24).
 */
package com.rennoria.enzo.utils;

public class PayCalculateUtil {
    public static double getFirst(int  price){
        return price * 0.4 / 10000.0;
    }
    public static double getMonth(int price){
        return price * 1.1392 * 0.6 / 24.0;
    }
}
