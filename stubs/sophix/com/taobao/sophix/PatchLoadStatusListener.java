// Stand-in for Aliyun Sophix (hot-fix SDK, not served): the patch load status callback.
package com.taobao.sophix;

public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
