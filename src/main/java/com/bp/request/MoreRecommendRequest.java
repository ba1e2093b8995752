package com.bp.request;

public class MoreRecommendRequest extends RecommendRequest {
    @Override
    protected String getPath() {
        return "more_recommend";
    }
}
