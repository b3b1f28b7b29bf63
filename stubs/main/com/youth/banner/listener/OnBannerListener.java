// Stand-in for youth banner 1.4: called with the position of the banner picture the user tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
