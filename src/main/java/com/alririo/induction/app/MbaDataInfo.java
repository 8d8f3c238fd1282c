/*
 * Process-wide holder of user profile fields and exercise or quiz session state, reached through
 * the lazily created singleton from get_mbaDataInfo. Screens share data by writing through setters
 * and reading through getters on that one instance. Values persist until they are overwritten or
 * the process ends. The class also owns a CompositeSubscription that collects Rx subscriptions
 * added by callers and can drop them all at once.
 */
package com.alririo.induction.app;

import com.alririo.induction.bean.Topic.NewTopicBean;
import com.alririo.induction.bean.Topic.TopicBean;
import com.alririo.induction.wxtk.AnswerCard;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class MbaDataInfo {
    /**
     * Starts as an empty string, so getShowName returns "" rather than null until a caller sets
     * null.
     */
    private String showName = "";
    //所在院系学校
    private String department = "";
    private String headUrl;
    private String nickName;
    /**
     * These numeric fields default to 0 until their setters run.
     */
    private int loginStatus;
    private int wendacount;
    private int readACount;
    private int readBCount;
    private int userTitleCount;
    private List<String> titles;
    private List<String> line_answer;
    private List<String> titlesAnay;
    /**
     * Like showName and department, uuid defaults to "", while other String fields such as headUrl
     * and nickName default to null.
     */
    private String uuid = "";
    private int userId;

    public int getViewpagerBPosi() {
        return viewpagerBPosi;
    }

    public void setViewpagerBPosi(int viewpagerBPosi) {
        this.viewpagerBPosi = viewpagerBPosi;
    }

    /**
     * Saved pager position; defaults to 0 until set.
     */
    private int viewpagerBPosi;

    public int getViewpagerSPosi() {
        return viewpagerSPosi;
    }

    public void setViewpagerSPosi(int viewpagerSPosi) {
        this.viewpagerSPosi = viewpagerSPosi;
    }

    private int viewpagerSPosi;

    private List<AnswerCard> answerCard;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(int loginStatus) {
        this.loginStatus = loginStatus;
    }

    /**
     * Starts true on the singleton's creation and only changes through setFirst.
     */
    private boolean isFirst = true;
    private CompositeSubscription compositeSubscription;
    /**
     * This field is package-private, and getMap returns the live map rather than a copy. Changes
     * made through the returned map are seen by every later reader. setMap replaces the map, and
     * setting null makes getMap return null.
     */
    Map<Integer, Integer> map = new HashMap<>();

    public int getWendacount() {
        return wendacount;
    }

    public void setWendacount(int wendacount) {
        this.wendacount = wendacount;
    }

    public int getReadACount() {
        return readACount;
    }

    public void setReadACount(int readACount) {
        this.readACount = readACount;
    }

    public int getReadBCount() {
        return readBCount;
    }

    public void setReadBCount(int readBCount) {
        this.readBCount = readBCount;
    }

    public List<String> getModelAnswer() {
        return modelAnswer;
    }

    public void setModelAnswer(List<String> modelAnswer) {
        this.modelAnswer = modelAnswer;
    }

    public List<String> getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(List<String> userAnswer) {
        this.userAnswer = userAnswer;
    }

    /**
     * These two lists are public as well as exposed by getters, so other code can replace them
     * without the setters.
     */
    public List<String> userAnswer;

    public List<String> modelAnswer;


    public Map<Integer, Integer> getMap() {
        return map;
    }

    public void setMap(Map<Integer, Integer> map) {
        this.map = map;
    }

    public List<TopicBean> getTopicBeans() {
        return topicBeans;
    }

    public void setTopicBeans(List<TopicBean> topicBeans) {
        this.topicBeans = topicBeans;
    }

    public List<NewTopicBean> getTopicBean() {
        return topicBean;
    }

    public void setTopicBean(List<NewTopicBean> topicBean) {
        this.topicBean = topicBean;
    }

    private List<TopicBean> topicBeans;
    private List<NewTopicBean> topicBean;

    public boolean isBuyWritting() {
        return isBuyWritting;
    }

    public void setBuyWritting(boolean buyWritting) {
        isBuyWritting = buyWritting;
    }

    private boolean isBuyWritting;

    public List<String> getTitles() {
        return titles;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    public List<String> getLine_answer() {
        return line_answer;
    }

    public void setLine_answer(List<String> line_answer) {
        this.line_answer = line_answer;
    }

    public List<String> getTitlesAnay() {
        return titlesAnay;
    }

    public void setTitlesAnay(List<String> titlesAnay) {
        this.titlesAnay = titlesAnay;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public List<String> getStandardAnswer() {
        return standardAnswer;
    }

    public void setStandardAnswer(List<String> standardAnswer) {
        this.standardAnswer = standardAnswer;
    }

    public int getTitleCount() {
        return titleCount;
    }

    public void setTitleCount(int titleCount) {
        this.titleCount = titleCount;
    }

    public double getTestScore() {
        return testScore;
    }

    public void setTestScore(double testScore) {
        this.testScore = testScore;
    }

    public int getRightNum() {
        return rightNum;
    }

    public void setRightNum(int rightNum) {
        this.rightNum = rightNum;
    }

    public List<Double> getUserScore() {
        return userScore;
    }


    public void setUserScore(List<Double> userScore) {
        this.userScore = userScore;
    }

    /**
     * The counters and ids below start at 0 and keep their last value between uses until a setter
     * resets them.
     */
    private double testScore = 0;

    private List<Double> userScore;
    private int rightNum = 0;
    private int titleCount = 0;

    private List<String> standardAnswer;
    private int chapterid = 0;
    private int type = 0;
    private int subjectId = 0;
    private int nextchapterid = 0;
    private int cacheNum = 0;
    private int typeNum = 0;

    private List<String> questionSequence;


    public int getUserTitleCount() {
        return userTitleCount;
    }

    public void setUserTitleCount(int userTitleCount) {
        this.userTitleCount = userTitleCount;
    }

    private int exerciseflag = 0;

    public int getExerciseflag() {
        return exerciseflag;
    }

    public void setExerciseflag(int exerciseflag) {
        this.exerciseflag = exerciseflag;
    }

    /**
     * Capitalised field name; its accessors are getRequireScore and setRequireScore.
     */
    private int RequireScore = 0;

    public int getLookexplain() {
        return lookexplain;
    }

    public void setLookexplain(int lookexplain) {
        this.lookexplain = lookexplain;
    }

    private int lookexplain = 0;

    public int getNextchapterid() {
        return nextchapterid;
    }

    public void setNextchapterid(int nextchapterid) {
        this.nextchapterid = nextchapterid;
    }

    public List<String> getQuestionSequence() {
        return questionSequence;
    }

    public void setQuestionSequence(List<String> questionSequence) {
        this.questionSequence = questionSequence;
    }

    public int getChapterid() {
        return chapterid;
    }

    public void setChapterid(int chapterid) {
        this.chapterid = chapterid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getCacheNum() {
        return cacheNum;
    }

    public void setCacheNum(int cacheNum) {
        this.cacheNum = cacheNum;
    }

    public int getTypeNum() {
        return typeNum;
    }

    public void setTypeNum(int typeNum) {
        this.typeNum = typeNum;
    }

    public int getRequireScore() {
        return RequireScore;
    }

    public void setRequireScore(int requireScore) {
        RequireScore = requireScore;
    }


    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both passed the outer test from each creating an instance.
     */
    public static MbaDataInfo get_mbaDataInfo() {
        if (_mbaDataInfo == null) {
            synchronized (MbaDataInfo.class) {
                if (_mbaDataInfo == null) {
                    _mbaDataInfo = new MbaDataInfo();
                }
            }
        }
        return _mbaDataInfo;
    }

    private static MbaDataInfo _mbaDataInfo;

    /**
     * Private, so instances come only from get_mbaDataInfo. Creating the composite here means
     * addEachSubscription always has a non-null target.
     */
    private MbaDataInfo() {
        compositeSubscription = new CompositeSubscription();
    }

    /**
     * Kept apart from testScore; each has its own accessors and this class never links them.
     */
    private double score;


    /**
     * Added subscriptions stay held until one of the clear methods runs.
     */
    public void addEachSubscription(Subscription subscription) {
        compositeSubscription.add(subscription);
    }

    /**
     * CompositeSubscription.clear unsubscribes and removes every held subscription but leaves the
     * composite usable, so later adds still work; the method below does the same.
     */
    public void removeAllCompositeSubscription() {
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    public void clearAllCompositeSubscription() {
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    /**
     * Defaults to 0 until setVipStatus is called.
     */
    private int vipStatus;

    public List<AnswerCard> getAnswerCard() {
        return answerCard;
    }

    /**
     * Stores the list reference as given, so later edits to the caller's list show through
     * getAnswerCard.
     */
    public void setAnswerCard(List<AnswerCard> answerCard) {
        this.answerCard = answerCard;
    }

    public String getTitleIndex() {
        return titleIndex;
    }

    public void setTitleIndex(String titleIndex) {
        this.titleIndex = titleIndex;
    }

    /**
     * Defaults to null, so callers that read it before setTitleIndex get null.
     */
    private String titleIndex;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }
}
