/*
 * Common entry for the share managers: share takes a platform's share object and reports the
 * outcome to listener.
 */
package com.evrovan.passportsdk.share.manager;

import com.evrovan.passportsdk.IResponseUIListener;
import com.evrovan.passportsdk.share.entity.BaseShareObject;

public interface IShareManager {

    enum ShareType {
        SHARE_TO_QQ_TYPE_IMAGE_TEXT, SHARE_TO_WECHAT_TYPE_TEXT, SHARE_TO_WECHAT_TYPE_WEBPAGE
    }

    void share(BaseShareObject shareObject, IResponseUIListener listener);
}
