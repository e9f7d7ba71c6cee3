/*
 * Stand-in for the ConvenientBanner library (not served by any registry): makes the holder of
 * each banner page.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
