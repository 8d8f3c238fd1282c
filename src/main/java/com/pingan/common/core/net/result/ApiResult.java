package com.pingan.common.core.net.result;

import com.pingan.common.core.response.model.ResponseData;

/**
 * The same answer as ResponseData, under the name the ID-card upload uses.
 */
public class ApiResult<T> extends ResponseData<T> {
}
