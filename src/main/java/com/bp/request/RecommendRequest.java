/*
 * Passes "recommend" to BaseRequest, with the same RecommdModel that MoreRecommendRequest uses.
 */
package com.bp.request;

import com.bp.model.RecommdModel;

public class RecommendRequest extends BaseRequest {
    public RecommendRequest() {
        super("recommend", RecommdModel.class);
    }
}
