package com.evrovan.pay.sdk.http.params;

import org.apache.http.entity.BasicHttpEntity;

/**
 * A request body set in advance; UrlParams sends it instead of the form when enabled.
 */
public class RequestConfig extends BasicHttpEntity {
}
