/*
 * Declares a Retrofit service in which every method is a POST returning an RxJava 1 Observable of
 * HttpResponse wrapping a typed body, so a request is sent only when the caller subscribes. The
 * nested Builder lazily builds two cached implementations of the whole interface through
 * IRongeHttpUtils, one from API_MBA_PRO and one from API_SDK_PRO. Callers get a client from
 * getMBAServer or getDescribeVerify, pick an endpoint and subscribe, choosing the schedulers
 * themselves as the upload dialog does with io and the main thread. The two clients differ only in
 * base address, so either can call any endpoint.
 */
package com.alririo.induction.http;

import com.example.http.HttpUtils;
import com.example.http.IRongeHttpUtils;
import com.example.http.rx.HttpResponse;
import com.alririo.induction.LBean.CourseWareBean;
import com.alririo.induction.LBean.HomeClassBean;
import com.alririo.induction.LBean.LearnTimeBean;
import com.alririo.induction.LBean.MyCourseBean;
import com.alririo.induction.LBean.SelectTrainEmpBean;
import com.alririo.induction.bean.CatalogueBean;
import com.alririo.induction.bean.CollegeNewBean;
import com.alririo.induction.bean.CommentBeanNew;
import com.alririo.induction.bean.CourseChapter;
import com.alririo.induction.bean.DescribeVerifyResultBean;
import com.alririo.induction.bean.DescribeVerifyTokenBean;
import com.alririo.induction.bean.KpointBean;
import com.alririo.induction.bean.LivePlayDetail;
import com.alririo.induction.bean.LoginNew;
import com.alririo.induction.bean.living.LivingNewBean;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Most endpoints are multipart, with each scalar sent as its own named part and the user id
 * carried in web_user_login. Login alone is form encoded and mixes query parameters with form
 * fields.
 */
public interface AlriRioHttpClient {


    //登录
    @FormUrlEncoded
    @POST("/app/user/ajax/login")
    Observable<HttpResponse<LoginNew>> getLogin(@Query("account") String phone,
                                                @Field("password") String loginPassword,
                                                @Field("shrotLetter") String shrotLetter,
                                                @Query("ipForget") boolean RememberMe,
                                                @Query("osName") String osName);
    //验证码获取
    @POST("/app/user/ajax/getShortLetter")
    Observable<HttpResponse<Object>> getVerificationCode( @Query("account") String phone);
    //所有课程
    @Multipart
    @POST("/app/uc/index")
    Observable<HttpResponse<MyCourseBean>> getClassroomInfoListByCost(@Part("web_user_login") String userId);
    //课程简介
    @Multipart
    @POST("/app/uc/ucClassroomInfo")
    Observable<HttpResponse<CatalogueBean>> getCurriculumPackage(@Part("courseId") int courseId,
                                                                 @Part("web_user_login") String userId);
    //我的直播间
    @Multipart
    @POST("/app/user/ajax/liveRoomLists")
    Observable<HttpResponse<List<LivingNewBean>>> getliveRoomLists(@Part("web_user_login") String userId,
                                                                   @Part("classId") Integer classId);
    //我的学院
    @Multipart
    @POST("/app/user/ajax/selectCollegeByUserId")
    Observable<HttpResponse< List<CollegeNewBean>>> selectCollegeByUserId(@Part("web_user_login") String userId);

    //查看可观看时间
    @Multipart
    @POST("/app/user/ajax/checkLearningTime")
    Observable<HttpResponse<LearnTimeBean>> checkLearningTime(@Part("web_user_login") String userId);

    //课程章节列表
    @Multipart
    @POST("/app/front/ajax/courseKpointList")
    Observable<HttpResponse<CourseChapter>> getCourseKpointList(@Part("courseId") int courseId,
                                                                @Part("web_user_login") String userId,
                                                                @Part("classId") int classId);

    /**
     * Retrofit skips a part whose value is null, so passing null for the boxed isFinish,
     * isComplete, startTime or endTime leaves that part out of the request.
     */
    @Multipart
    @POST("/app/uc/ajax/timingUpdStudyHistoryIsFinish")
    Observable<HttpResponse<Object>> playVideoUpdate(@Part("classId") int classId,
                                              @Part("courseId") int courseId,
                                              @Part("kpointId") int kpointId,
                                              @Part("currentVideoWatchDuration") int currentVideoWatchDuration,
                                              @Part("isFinish") Boolean isFinish, //视频是否播完
                                              @Part("web_user_login") String userId,
                                              @Part("isComplete") Boolean isComplete,
                                              @Part("startTime") Long startTime,//本章观看起始时间
                                              @Part("endTime") Long endTime,  // 本章观看结束时间
                                              @Part("isLive") int isLive);

    /**
     * Here classId and liveOrder are Strings, unlike the int classId of most other endpoints, so
     * the caller converts them before calling.
     */
    @POST("/app/user/ajax/seeLiveTime")
    @Multipart
    Observable<HttpResponse<Object>> seeLiveTime(@Part("classId") String classId,
                                                 @Part("liveOrder") String liveOrder,
                                                 @Part("liveName") String liveName,
                                                 @Part("web_user_login") String userId,
                                                 @Part("startTime") Long startTime,//本章观看起始时间
                                                 @Part("endTime") Long endTime);


    //查询学习列表
    @Multipart
    @POST("/app/uc/freeCourseList")
    Observable<HttpResponse<MyCourseBean>> getClassroomInfoListByIdFree( @Part("web_user_login") String userId);
    /**
     * Returns the same MyCourseBean type as the free list and the all-courses list, so one parser
     * serves all three.
     */
    @Multipart
    @POST("/app/uc/overdueCourse")
    Observable<HttpResponse<MyCourseBean>> getClassroomInfoListByIdOverdue( @Part("web_user_login") String userId);
    /**
     * collegeId is boxed, and a null value drops the part from the request.
     */
    @Multipart
    @POST("/app/uc/myClasses")
    Observable<HttpResponse<HomeClassBean>> getClassroomInfoListById(@Part("collegeId") Integer collegeId, @Part("web_user_login") String userId);

    /**
     * courseId is boxed, so null omits it in the same way.
     */
    @Multipart
    @POST("/app/getCourseWares")
    Observable<HttpResponse< List<CourseWareBean>>> getCourseWares(@Part("web_user_login") String web_user_login,
                                                                   @Part("courseId") Integer courseId);

    /**
     * Identifies the record by class, course, kpoint and a String liveOrder.
     */
    @Multipart
    @POST("/shenzhenReq/selectTrianEmp")
    Observable<HttpResponse<SelectTrainEmpBean>> selectTrianEmpNew(@Part("web_user_login") String web_user_login,
                                                                   @Part("classId") int classId,
                                                                   @Part("courseId") int courseId,
                                                                   @Part("kpointId") int kpointId,
                                                                   @Part("liveOrder") String liveOrder);

    /**
     * Takes the same key set as selectTrianEmpNew plus a sign part.
     */
    @Multipart
    @POST("/shenzhenReq/updateTrianEmp")
    Observable<HttpResponse<Object>> updateTrianEmp(@Part("web_user_login") String web_user_login,
                                                                   @Part("classId") int classId,
                                                                   @Part("courseId") int courseId,
                                                                   @Part("kpointId") int kpointId,
                                                                   @Part("liveOrder") String liveOrder,
                                                                   @Part("sign") String sign);

    /**
     * Sends only bizId, under a third-party path rather than under /app.
     */
    @Multipart
    @POST("/third/api/aliutil/DescribeVerifyToken")
    Observable<HttpResponse<DescribeVerifyTokenBean>> getDescribeVerifyToken(@Part("bizId") String bizId);
    /**
     * Takes the same single bizId part as getDescribeVerifyToken and returns a
     * DescribeVerifyResultBean.
     */
    @Multipart
    @POST("/third/api/aliutil/DescribeVerifyResult")
    Observable<HttpResponse<DescribeVerifyResultBean>> getDescribeVerifyImageUrl(@Part("bizId") String bizId);

    /**
     * pCommentId links a reply to its parent. otherId and type name the commented item, the same
     * pair getcommentList takes to read comments back.
     */
    @Multipart
    @POST("/app/web/comment/ajax/addcomment")
    Observable<HttpResponse<Object>> addcommentNew(@Part("pCommentId") int pCommentId,
                                                   @Part("content") String content,
                                                   @Part("web_user_login") String web_user_login,
                                                   @Part("otherId") int otherId,
                                                   @Part("type") int type);

    /**
     * order is passed through as a String to the server.
     */
    @Multipart
    @POST("/app/web/comment/ajax/query")
    Observable<HttpResponse<CommentBeanNew>> getcommentList(@Part("otherId") int otherId,
                                                            @Part("type") int type,
                                                            @Part("order") String order);


    /**
     * playFromType is sent as a plain int alongside course, kpoint and class.
     */
    @Multipart
    @POST("/app/front/ajax/checkKpoint")
    Observable<HttpResponse<KpointBean>> checkKpoint(@Part("courseId") int courseId,
                                                     @Part("kpointId") int kpointId,
                                                     @Part("playFromType") int playFromType,
                                                     @Part("web_user_login") String web_user_login,
                                                     @Part("classId") int classId);

    /**
     * liveRoomId is boxed, so null omits the part.
     */
    @Multipart
    @POST("/app/user/ajax/queryIsOrNolive")
    Observable<HttpResponse<LivePlayDetail>> queryIsOrNolive(@Part("web_user_login") String web_user_login,
                                                             @Part("liveRoomId") Integer liveRoomId);


    /**
     * Every numeric argument is boxed, so any of them can be null to leave that part out.
     */
    @Multipart
    @POST("/app/courseDynamicPunch")
    Observable<HttpResponse<Object>> courseDynamicPunch(@Part("classId") Integer classId,
                                                        @Part("courseId") Integer courseId,
                                                        @Part("kpointId") Integer kpointId,
                                                        @Part("playTime") Integer playTime,
                                                        @Part("useTime") Integer useTime,
                                                        @Part("type") Integer type,
                                                        @Part("web_user_login") String web_user_login,
                                                        @Part("liveOrder") Integer liveOrder,
                                                        @Part("punchOrder") Integer punchOrder);

    /**
     * The file parameter has no name in its annotation, as Retrofit requires for
     * MultipartBody.Part. The form name and filename come from the Part itself, for example "file"
     * and "temp.jpg" from the upload dialog.
     */
    @Multipart
    @POST("/app/courseAndLivePunch")
    Observable<HttpResponse<Object>> courseAndLivePunch(@Part("classId") Integer classId,
                                                        @Part("courseId") Integer courseId,
                                                        @Part("kpointId") Integer kpointId,
                                                        @Part MultipartBody.Part file,
                                                        @Part("status") Integer status,
                                                        @Part("type") Integer type,
                                                        @Part("punchOrder") Integer punchOrder,
                                                        @Part("live_or_record") Integer live_or_record,
                                                        @Part("web_user_login") String web_user_login);


    /**
     * Holds the lazily built clients and related constants. All members are static, so each client
     * is shared process-wide.
     */
    class Builder {
        /**
         * These are base address constants. getMBAServer builds from API_MBA_PRO, and
         * getDescribeVerify builds from API_SDK_PRO.
         */
        private static final String API_SDK_FAT = "https://api.app-server.example";
        private static final String API_MBA_FAT = "https://www.app-server.example";

        private static final String API_MBA_PRO = "https://api.transfer.app-server.example";
        private static final String API_SDK_PRO = "https://api.app-server.example";

        /**
         * Returns API_MBA_PRO without the "//" suffix the factory methods append, so it is not the
         * exact string handed to the builder.
         */
        public static String getBaseUrl() {
            return API_MBA_PRO;
        }

        /**
         * Page sizes kept as public mutable statics, so a change by any caller affects every later
         * reader.
         */
        public static int per_page = 10;
        public static int per_page_more = 20;

        /**
         * Stored as Object and cast on return. volatile is what makes the double-checked creation
         * in the factory methods publish a fully built client.
         */
        private static volatile Object sbaHttps;
        private static volatile Object mbaHttps;

        public static AlriRioHttpClient getMBAServer() {
            // Double-checked lazy creation; the field is volatile, so a thread that sees it set sees
            // the client fully built. Locking on HttpUtils.class shares
            // the monitor with any other code that synchronizes on that class.
            if (null == mbaHttps) {
                synchronized (HttpUtils.class) {
                    if (null == mbaHttps) {
                        // Retrofit resolves an endpoint path with a leading slash against the host
                        // root, so the "//" suffix on the base constant does not change the final
                        // request path.
                        mbaHttps = IRongeHttpUtils.getInstance()
                                .getBuilder(API_MBA_PRO + "//")
                                .build()
                                .create(AlriRioHttpClient.class);
                    }
                }
            }
            // This cast always succeeds because the only value ever stored here comes from
            // create(AlriRioHttpClient.class).
            return (AlriRioHttpClient) mbaHttps;
        }

        /**
         * Follows the same lazy, double-checked pattern as getMBAServer, but uses API_SDK_PRO and
         * the sbaHttps cache.
         */
        public static AlriRioHttpClient getDescribeVerify() {
            if (null == sbaHttps) {
                // This uses the same HttpUtils.class monitor as getMBAServer, so first-time
                // creation of one client blocks first-time creation of the other.
                synchronized (HttpUtils.class) {
                    if (null == sbaHttps) {
                        sbaHttps = IRongeHttpUtils.getInstance()
                                .getBuilder(API_SDK_PRO + "//")
                                .build()
                                .create(AlriRioHttpClient.class);
                    }
                }
            }
            // Once created, the same instance is returned on every later call.
            return (AlriRioHttpClient) sbaHttps;
        }
    }

}
