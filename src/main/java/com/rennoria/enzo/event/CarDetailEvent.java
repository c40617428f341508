/*
 * Holds the item id string given at construction; it has no setter.
 */
package com.rennoria.enzo.event;

public class CarDetailEvent {

    private String itemid;

    public CarDetailEvent(String itemid) {
        this.itemid = itemid;
    }

    public String getItemid() {
        return itemid;
    }
}
