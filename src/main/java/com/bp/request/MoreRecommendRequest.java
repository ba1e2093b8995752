/*
 * Passes "more_recommend" to BaseRequest, with the same RecommdModel that RecommendRequest uses.
 */
package com.bp.request;

import com.bp.model.RecommdModel;

public class MoreRecommendRequest extends BaseRequest {
    public MoreRecommendRequest() {
        super("more_recommend", RecommdModel.class);
    }
}
