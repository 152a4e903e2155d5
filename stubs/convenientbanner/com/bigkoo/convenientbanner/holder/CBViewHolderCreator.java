// Stand-in for ConvenientBanner 2.0.x (com.bigkoo.convenientbanner), which no Maven repository serves:
// makes one page holder per page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
