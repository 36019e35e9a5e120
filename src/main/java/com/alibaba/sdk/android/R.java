package com.alibaba.sdk.android;

import cn.jiajixin.nuwa.Hack;

public final class R {

    public R() {
        Class<Hack> c = Hack.class;
    }
}
