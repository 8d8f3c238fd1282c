/*
 * Stand-in for the Ping An face SDK's detected frame (the SDK is closed and not served): the NV21
 * preview frame that completed a detection, its size and its rotation code (FaceBitmapUtil's
 * CV_ROTATE_* values). The field names keep the spellings the callers read.
 */
package com.pingan.ai.face.entity;

public class PaFaceDetectFrame {
    public byte[] frame;
    public int frmaeWidth;
    public int frameHeight;
    public int frmaeOri;
}
