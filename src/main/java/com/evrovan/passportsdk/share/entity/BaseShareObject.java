/*
 * Base of each share payload; shareType says which kind of share it is.
 */
package com.evrovan.passportsdk.share.entity;

import com.evrovan.passportsdk.share.manager.IShareManager;

public class BaseShareObject {
    public IShareManager.ShareType shareType;
}
