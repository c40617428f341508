package com.bigkoo.convenientbanner.listener;

/**
 * Stand-in for ConvenientBanner's page click callback (the library is not served by any
 * registry): told the position, in the data list, of the page tapped.
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
