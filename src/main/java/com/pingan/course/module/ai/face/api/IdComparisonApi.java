package com.pingan.course.module.ai.face.api;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.response.model.ResponseData;
import com.pingan.course.module.ai.config.ApiConfig;

/**
 * Compares the face image (URL-encoded Base64) with the uploaded ID card. Entity code 23000 is a
 * match, 23401 a card that does not fit the person, 23405 a face that could not be read.
 */
public class IdComparisonApi extends ZNApi<ResponseData<IdComparisonApi.Entity>> {
    @ApiParam
    String id;
    @ApiParam
    String name;
    @ApiParam
    String img;
    @ApiParam
    String idCardPath;

    /**
     * Order is id, name, img, idCardPath, unlike ApplyArtificialVerifyApi; all are String, so a
     * swapped argument compiles.
     */
    public IdComparisonApi(String id, String name, String img, String idCardPath) {
        this.id = id;
        this.name = name;
        this.img = img;
        this.idCardPath = idCardPath;
    }

    @Override
    protected String getUrl() {
        return ApiConfig.getServerUrl() + "/face/idComparison";
    }

    public static class Entity {
        /**
         * Stays 0 when the response holds no code, which is none of the codes listed above.
         */
        private int code;

        public int getCode() {
            return code;
        }
    }
}
