/*
 * Maps an integer verify type to the FaceVerifyContract.Support that drives a face-verify screen
 * for that scenario. Types 2 and 3 share the live-home support, which is also given the type.
 * Types 6 and 7 also take an id from the extras Bundle.
 */
package com.pingan.course.module.ai.face.utils;

import android.os.Bundle;

import com.pingan.course.module.ai.face.support.FaceVerifyContract;
import com.pingan.course.module.ai.face.support.LiveHomeVerifySupport;
import com.pingan.course.module.ai.face.support.LiveRoomVerifySupport;
import com.pingan.course.module.ai.face.support.LoginSupport;
import com.pingan.course.module.ai.face.support.TestVerifySupport;
import com.pingan.course.module.ai.face.support.TrainingClassSignUpVerifySupport;
import com.pingan.course.module.ai.regulatoryplatform.support.TrainVerifySupport;

public class VerifySupportFactory {
    public static FaceVerifyContract.Support getSupport(FaceVerifyContract.View view, int type, Bundle extras) {
        // Any type not listed here, including 0, 1 and negatives, falls through to LoginSupport. A
        // null Bundle or a missing key gives an empty id string rather than null.
        if (type != 2 && type != 3) {
            if (type == 4) {
                return new TestVerifySupport(view);
            }
            if (type == 5) {
                return new TrainingClassSignUpVerifySupport(view);
            }
            if (type == 6) {
                return new LiveRoomVerifySupport(view, extras != null ? extras.getString("roomId", "") : "");
            } else if (type == 7) {
                return new TrainVerifySupport(view, extras != null ? extras.getString("trainId", "") : "");
            }
            return new LoginSupport(view);
        }
        return new LiveHomeVerifySupport(view, type);
    }
}
