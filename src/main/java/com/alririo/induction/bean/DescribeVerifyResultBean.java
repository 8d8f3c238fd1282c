/*
 * Holds the result of an identity verification query: a request id, a status and three comparison
 * scores, all kept as strings, plus a nested MaterialBean with face image URLs, ID card name and
 * number, face quality, a mask flag and video URLs. Both classes extend BaseObservable, but their
 * setters only assign fields and call no notify method. A bound view therefore picks up new values
 * only when it binds again. Every field is null or false until a setter runs.
 */
package com.alririo.induction.bean;

import android.databinding.BaseObservable;

import java.io.Serializable;
import java.util.List;

public class DescribeVerifyResultBean extends BaseObservable implements Serializable {

    private String requestId;
    private String verifyStatus;
    /**
     * The scores are strings, so callers must parse them before comparing them as numbers, and
     * must handle null.
     */
    private String authorityComparisionScore;
    private String faceComparisonScore;
    private String idCardFaceComparisonScore;
    private MaterialBean material;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(String verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public String getAuthorityComparisionScore() {
        return authorityComparisionScore;
    }

    public void setAuthorityComparisionScore(String authorityComparisionScore) {
        this.authorityComparisionScore = authorityComparisionScore;
    }

    public String getFaceComparisonScore() {
        return faceComparisonScore;
    }

    public void setFaceComparisonScore(String faceComparisonScore) {
        this.faceComparisonScore = faceComparisonScore;
    }

    public String getIdCardFaceComparisonScore() {
        return idCardFaceComparisonScore;
    }

    public void setIdCardFaceComparisonScore(String idCardFaceComparisonScore) {
        this.idCardFaceComparisonScore = idCardFaceComparisonScore;
    }

    public MaterialBean getMaterial() {
        return material;
    }

    public void setMaterial(MaterialBean material) {
        this.material = material;
    }

    /**
     * A non-static inner class: each instance holds a reference to its outer bean and can only be
     * created through one. Serializing it also writes that outer bean.
     */
    public class MaterialBean extends BaseObservable implements Serializable {

        private String faceImageUrl;
        private String idCardName;
        private String idCardNumber;
        private String faceQuality;
        private String faceGlobalUrl;
        private boolean faceMask;
        /**
         * Raw List with no element type, so callers must cast each element they read.
         */
        private List videoUrls;

        public String getFaceImageUrl() {
            return faceImageUrl;
        }

        public void setFaceImageUrl(String faceImageUrl) {
            this.faceImageUrl = faceImageUrl;
        }

        public String getIdCardName() {
            return idCardName;
        }

        public void setIdCardName(String idCardName) {
            this.idCardName = idCardName;
        }

        public String getIdCardNumber() {
            return idCardNumber;
        }

        public void setIdCardNumber(String idCardNumber) {
            this.idCardNumber = idCardNumber;
        }

        public String getFaceQuality() {
            return faceQuality;
        }

        public void setFaceQuality(String faceQuality) {
            this.faceQuality = faceQuality;
        }

        public String getFaceGlobalUrl() {
            return faceGlobalUrl;
        }

        public void setFaceGlobalUrl(String faceGlobalUrl) {
            this.faceGlobalUrl = faceGlobalUrl;
        }

        public boolean getFaceMask() {
            return faceMask;
        }

        public void setFaceMask(boolean faceMask) {
            this.faceMask = faceMask;
        }

        public List getVideoUrls() {
            return videoUrls;
        }

        public void setVideoUrls(List videoUrls) {
            this.videoUrls = videoUrls;
        }
    }
}
