package com.bigkoo.convenientbanner.holder;

/**
 * Stand-in for ConvenientBanner's holder factory (the library is not served by any registry):
 * the banner asks it for a new {@link Holder} for every page it builds.
 */
public interface CBViewHolderCreator<Holder> {

    Holder createHolder();
}
