/* Stand-in for QQ's ad SDK: a banner's size. */
package com.qq.e.ads.banner;

public enum ADSize {
    BANNER
}
