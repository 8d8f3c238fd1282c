package com.pingan.course.module.ai.regulatoryplatform.bean;

/**
 * Body of a face check: the come-back token of a pass and the attempts left of the allowed ones.
 */
public class IndentityResponse {
    /**
     * Only a passed check's token is passed on; a failed check always reports an empty token.
     */
    private String comesBackToken;
    private int checkTimesRest;
    private int checkTimesMax;

    public String getComesBackToken() {
        return comesBackToken;
    }

    public int getCheckTimesRest() {
        return checkTimesRest;
    }

    public int getCheckTimesMax() {
        return checkTimesMax;
    }
}
