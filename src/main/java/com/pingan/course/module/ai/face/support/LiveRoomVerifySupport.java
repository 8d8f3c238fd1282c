package com.pingan.course.module.ai.face.support;

/**
 * Face check on entering a live room.
 */
public class LiveRoomVerifySupport extends BaseVerifySupport {

    public LiveRoomVerifySupport(FaceVerifyContract.View view, String roomId) {
        // Verify type 6, with the room id sent as business id.
        super(view, 6, roomId);
    }
}
