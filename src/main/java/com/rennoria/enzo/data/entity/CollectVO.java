/*
 * Pairs a boxed Long userFavoritesId with an ItemSummaryVO, both null until set.
 */
package com.rennoria.enzo.data.entity;

public class CollectVO {

    private Long userFavoritesId;

    private ItemSummaryVO itemSummary;

    @Override
    public String toString() {
        // Prints the id as it is and the summary through its own toString, so an unset summary
        // appears as itemSummary=null.
        return "CollectVO{" +
                "userFavoritesId=" + userFavoritesId +
                ", itemSummary=" + itemSummary +
                '}';
    }

    public Long getUserFavoritesId() {
        return userFavoritesId;
    }

    public void setUserFavoritesId(Long userFavoritesId) {
        this.userFavoritesId = userFavoritesId;
    }

    public ItemSummaryVO getItemSummary() {
        return itemSummary;
    }

    public void setItemSummary(ItemSummaryVO itemSummary) {
        this.itemSummary = itemSummary;
    }
}
