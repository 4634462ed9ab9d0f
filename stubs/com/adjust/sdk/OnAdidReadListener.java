// Stand-in for the Adjust SDK (see Adjust): receives the adid.
package com.adjust.sdk;

public interface OnAdidReadListener {
    void onAdidRead(String adid);
}
