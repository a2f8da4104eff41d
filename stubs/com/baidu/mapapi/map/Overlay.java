package com.baidu.mapapi.map;

import android.os.Bundle;

/** Stand-in for an overlay on the Baidu map, with its extra info. */
public class Overlay {
    Bundle extraInfo;

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
