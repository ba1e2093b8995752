/*
 * Passes the name "classify" and ClassifyModel to BaseRequest's constructor.
 */
package com.bp.request;

import com.bp.model.ClassifyModel;

public class ClassifyRequest extends BaseRequest {
    public ClassifyRequest() {
        super("classify", ClassifyModel.class);
    }
}
