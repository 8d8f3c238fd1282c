/*
 * Turns a layout resource id plus the root view of that layout into the matching typed binding
 * object, and maps tag strings back to layout ids. Class loading fills INTERNAL_LAYOUT_ID_LOOKUP,
 * which maps each resource id to a local index from 1 to 35. getDataBinder looks up that index,
 * checks the view's tag against the one string that index expects, and then constructs the
 * binding. getLayoutId goes the other way, from a tag string to a resource id, through
 * InnerLayoutIdLookup. convertBrIdToString reads InnerBrLookup. All tables are static and filled
 * once, so instances hold no state of their own.
 */
package android.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.alririo.induction.R;
import com.alririo.induction.databinding.ActivityAliyunLiveShiftBinding;
import com.alririo.induction.databinding.ActivityBaseBinding;
import com.alririo.induction.databinding.ActivityCoursebagPayBinding;
import com.alririo.induction.databinding.ActivityLoginBinding;
import com.alririo.induction.databinding.ActivityLoginsecondBinding;
import com.alririo.induction.databinding.ActivityMainBinding;
import com.alririo.induction.databinding.ActivityMyOrderBinding;
import com.alririo.induction.databinding.ActivityPlatformBinding;
import com.alririo.induction.databinding.ActivityPlayvideoAndDoexerciseBinding;
import com.alririo.induction.databinding.DialogEditBinding;
import com.alririo.induction.databinding.FooterItemStudyEnglishBinding;
import com.alririo.induction.databinding.FragmentBaseBinding;
import com.alririo.induction.databinding.FragmentCourseBpBinding;
import com.alririo.induction.databinding.FragmentCourseMfBinding;
import com.alririo.induction.databinding.FragmentCoursebagBinding;
import com.alririo.induction.databinding.FragmentLectureCatalogueBinding;
import com.alririo.induction.databinding.FragmentLectureCommentBinding;
import com.alririo.induction.databinding.FragmentLectureDocumentBinding;
import com.alririo.induction.databinding.FragmentMyOrderBinding;
import com.alririo.induction.databinding.FragmentPersonBinding;
import com.alririo.induction.databinding.FragmentStudyBinding;
import com.alririo.induction.databinding.HeaderTitPlayBinding;
import com.alririo.induction.databinding.HeaderYetDownloadBinding;
import com.alririo.induction.databinding.ItemChapterBinding;
import com.alririo.induction.databinding.ItemChapterSecondBinding;
import com.alririo.induction.databinding.ItemCourseWareBinding;
import com.alririo.induction.databinding.ItemEverydayRecommendSecondBinding;
import com.alririo.induction.databinding.ItemLectureCollegeBinding;
import com.alririo.induction.databinding.ItemLectureCourseCenterBinding;
import com.alririo.induction.databinding.ItemLectureCourseDetailsBinding;
import com.alririo.induction.databinding.ItemLiveCenterBinding;
import com.alririo.induction.databinding.ItemMyCommentBinding;
import com.alririo.induction.databinding.ItemMyLivingBinding;
import com.alririo.induction.databinding.LayoutBottomNavColumnBinding;
import com.alririo.induction.databinding.LayoutMsgfromListItemBinding;

import java.util.HashMap;

/**
 * Concrete mapper for this module's bound layouts. Every lookup table is static, so any number of
 * instances share the same data and behave identically.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices run from 1 to 35 with no gaps and no duplicates. Zero is left unused because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder treats 0 as "not a layout of
   * this module". Each value must also appear as exactly one switch case in getDataBinder, or that
   * layout would fall through to a null result.
   */
  private static final int LAYOUT_ACTIVITYALIYUNLIVESHIFT = 1;
  private static final int LAYOUT_ACTIVITYBASE = 2;
  private static final int LAYOUT_ACTIVITYCOURSEBAGPAY = 3;
  private static final int LAYOUT_ACTIVITYLOGIN = 4;
  private static final int LAYOUT_ACTIVITYLOGINSECOND = 5;
  private static final int LAYOUT_ACTIVITYMAIN = 6;
  private static final int LAYOUT_ACTIVITYMYORDER = 7;
  private static final int LAYOUT_ACTIVITYPLATFORM = 8;
  private static final int LAYOUT_ACTIVITYPLAYVIDEOANDDOEXERCISE = 9;
  private static final int LAYOUT_DIALOGEDIT = 10;
  private static final int LAYOUT_FOOTERITEMSTUDYENGLISH = 11;
  private static final int LAYOUT_LAYOUTBOTTOMNAVCOLUMN = 12;
  private static final int LAYOUT_LAYOUTMSGFROMLISTITEM = 13;
  private static final int LAYOUT_FRAGMENTBASE = 14;
  private static final int LAYOUT_FRAGMENTCOURSEBP = 15;
  private static final int LAYOUT_FRAGMENTCOURSEMF = 16;
  private static final int LAYOUT_FRAGMENTCOURSEBAG = 17;
  private static final int LAYOUT_FRAGMENTLECTURECATALOGUE = 18;
  private static final int LAYOUT_FRAGMENTLECTURECOMMENT = 19;
  private static final int LAYOUT_FRAGMENTLECTUREDOCUMENT = 20;
  private static final int LAYOUT_FRAGMENTMYORDER = 21;
  private static final int LAYOUT_FRAGMENTPERSON = 22;
  private static final int LAYOUT_FRAGMENTSTUDY = 23;
  private static final int LAYOUT_HEADERTITPLAY = 24;
  private static final int LAYOUT_HEADERYETDOWNLOAD = 25;
  private static final int LAYOUT_ITEMCHAPTER = 26;
  private static final int LAYOUT_ITEMCHAPTERSECOND = 27;
  private static final int LAYOUT_ITEMCOURSEWARE = 28;
  private static final int LAYOUT_ITEMEVERYDAYRECOMMENDSECOND = 29;
  private static final int LAYOUT_ITEMLECTURECOLLEGE = 30;
  private static final int LAYOUT_ITEMLECTURECOURSECENTER = 31;
  private static final int LAYOUT_ITEMLECTURECOURSEDETAILS = 32;
  private static final int LAYOUT_ITEMLIVECENTER = 33;
  private static final int LAYOUT_ITEMMYCOMMENT = 34;
  private static final int LAYOUT_ITEMMYLIVING = 35;

  // Maps resource layout ids to local indices; unknown layouts yield 0.
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(35);

  static {
    // Runs once when the class is initialised, before any getDataBinder call can read the table.
    // If two resource ids were equal, the later put would overwrite the earlier one, and only the
    // second layout would be reachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_aliyun_live_shift, LAYOUT_ACTIVITYALIYUNLIVESHIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base, LAYOUT_ACTIVITYBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coursebag_pay, LAYOUT_ACTIVITYCOURSEBAGPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loginsecond, LAYOUT_ACTIVITYLOGINSECOND);
    // Unlike its neighbours, this entry takes its id from a different R class. InnerLayoutIdLookup
    // uses that same id for the "layout/activity_main_0" tag, so getLayoutId and getDataBinder
    // stay consistent for this layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.http.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_order, LAYOUT_ACTIVITYMYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_platform, LAYOUT_ACTIVITYPLATFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_playvideo_and_doexercise, LAYOUT_ACTIVITYPLAYVIDEOANDDOEXERCISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit, LAYOUT_DIALOGEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.footer_item_study_english, LAYOUT_FOOTERITEMSTUDYENGLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bottom_nav_column, LAYOUT_LAYOUTBOTTOMNAVCOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_msgfrom_list_item, LAYOUT_LAYOUTMSGFROMLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base, LAYOUT_FRAGMENTBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_bp, LAYOUT_FRAGMENTCOURSEBP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_mf, LAYOUT_FRAGMENTCOURSEMF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coursebag, LAYOUT_FRAGMENTCOURSEBAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lecture_catalogue, LAYOUT_FRAGMENTLECTURECATALOGUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lecture_comment, LAYOUT_FRAGMENTLECTURECOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lecture_document, LAYOUT_FRAGMENTLECTUREDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_order, LAYOUT_FRAGMENTMYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_person, LAYOUT_FRAGMENTPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_study, LAYOUT_FRAGMENTSTUDY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_tit_play, LAYOUT_HEADERTITPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_yet_download, LAYOUT_HEADERYETDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chapter, LAYOUT_ITEMCHAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chapter_second, LAYOUT_ITEMCHAPTERSECOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_ware, LAYOUT_ITEMCOURSEWARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_everyday_recommend_second, LAYOUT_ITEMEVERYDAYRECOMMENDSECOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lecture_college, LAYOUT_ITEMLECTURECOLLEGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lecture_course_center, LAYOUT_ITEMLECTURECOURSECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lecture_course_details, LAYOUT_ITEMLECTURECOURSEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_center, LAYOUT_ITEMLIVECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_comment, LAYOUT_ITEMMYCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_living, LAYOUT_ITEMMYLIVING);
  }

  /**
   * Nothing to initialise, because all state lives in static tables that the JVM fills during
   * class initialisation.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Resolution takes three steps. First, resource id to local index. Second, a tag check. Third,
   * the constructor call. For example, layoutId = R.layout.item_chapter gives index 26, and a tag
   * of "layout/item_chapter_0" returns a new ItemChapterBinding. A tag of "layout/item_chapter_1"
   * throws IllegalArgumentException instead. An id not in the table returns null without ever
   * reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Unknown ids come back as 0. The check below turns that 0 into the null return at the end of
    // the method, so foreign layouts are declined rather than rejected.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong to this module. As a result, a
      // missing tag on an unrelated view never causes an exception here.
      final Object tag = view.getTag();
      // A null tag means the view was not inflated from a bound layout with its marker tag. This
      // check fails fast before any case compares strings.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // All 35 local indices have a case. Each case either returns or throws, so for a mapped id
      // control never leaves the switch, and none of the cases fall through.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYALIYUNLIVESHIFT: {
          // The equals call is made on the literal, so a tag that is not a String simply fails the
          // match and reaches the throw below. Only the "_0" suffix is accepted for each layout.
          if ("layout/activity_aliyun_live_shift_0".equals(tag)) {
            return new ActivityAliyunLiveShiftBinding(bindingComponent, view);
          }
          // String concatenation calls the tag's toString, so the message shows whatever object
          // was found. That helps tell a wrong layout apart from a non-String tag.
          throw new IllegalArgumentException("The tag for activity_aliyun_live_shift is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBASE: {
          if ("layout/activity_base_0".equals(tag)) {
            return new ActivityBaseBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOURSEBAGPAY: {
          if ("layout/activity_coursebag_pay_0".equals(tag)) {
            return new ActivityCoursebagPayBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_coursebag_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINSECOND: {
          if ("layout/activity_loginsecond_0".equals(tag)) {
            return new ActivityLoginsecondBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_loginsecond is invalid. Received: " + tag);
        }
        // Index 6 is reached through the id taken from the other R class at the top of the file. A
        // lookup with this module's own activity_main id, if one existed, would not map here.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYORDER: {
          if ("layout/activity_my_order_0".equals(tag)) {
            return new ActivityMyOrderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLATFORM: {
          if ("layout/activity_platform_0".equals(tag)) {
            return new ActivityPlatformBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_platform is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYVIDEOANDDOEXERCISE: {
          if ("layout/activity_playvideo_and_doexercise_0".equals(tag)) {
            return new ActivityPlayvideoAndDoexerciseBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_playvideo_and_doexercise is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEDIT: {
          if ("layout/dialog_edit_0".equals(tag)) {
            return new DialogEditBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FOOTERITEMSTUDYENGLISH: {
          if ("layout/footer_item_study_english_0".equals(tag)) {
            return new FooterItemStudyEnglishBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for footer_item_study_english is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBOTTOMNAVCOLUMN: {
          if ("layout/layout_bottom_nav_column_0".equals(tag)) {
            return new LayoutBottomNavColumnBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_bottom_nav_column is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMSGFROMLISTITEM: {
          if ("layout/layout_msgfrom_list_item_0".equals(tag)) {
            return new LayoutMsgfromListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_msgfrom_list_item is invalid. Received: " + tag);
        }
        // The case order follows the numeric constants. Index 14 comes after the two "layout_"
        // entries, so the order here is not alphabetical. The order has no effect on dispatch.
        case  LAYOUT_FRAGMENTBASE: {
          if ("layout/fragment_base_0".equals(tag)) {
            return new FragmentBaseBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOURSEBP: {
          if ("layout/fragment_course_bp_0".equals(tag)) {
            return new FragmentCourseBpBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course_bp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOURSEMF: {
          if ("layout/fragment_course_mf_0".equals(tag)) {
            return new FragmentCourseMfBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course_mf is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOURSEBAG: {
          if ("layout/fragment_coursebag_0".equals(tag)) {
            return new FragmentCoursebagBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coursebag is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLECTURECATALOGUE: {
          if ("layout/fragment_lecture_catalogue_0".equals(tag)) {
            return new FragmentLectureCatalogueBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lecture_catalogue is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLECTURECOMMENT: {
          if ("layout/fragment_lecture_comment_0".equals(tag)) {
            return new FragmentLectureCommentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lecture_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLECTUREDOCUMENT: {
          if ("layout/fragment_lecture_document_0".equals(tag)) {
            return new FragmentLectureDocumentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lecture_document is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYORDER: {
          if ("layout/fragment_my_order_0".equals(tag)) {
            return new FragmentMyOrderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_order is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSON: {
          if ("layout/fragment_person_0".equals(tag)) {
            return new FragmentPersonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_person is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTUDY: {
          if ("layout/fragment_study_0".equals(tag)) {
            return new FragmentStudyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_study is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERTITPLAY: {
          if ("layout/header_tit_play_0".equals(tag)) {
            return new HeaderTitPlayBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for header_tit_play is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERYETDOWNLOAD: {
          if ("layout/header_yet_download_0".equals(tag)) {
            return new HeaderYetDownloadBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for header_yet_download is invalid. Received: " + tag);
        }
        // This is the case traced in the method comment. Index 26 accepts only
        // "layout/item_chapter_0" and builds ItemChapterBinding from that exact view.
        case  LAYOUT_ITEMCHAPTER: {
          if ("layout/item_chapter_0".equals(tag)) {
            return new ItemChapterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_chapter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHAPTERSECOND: {
          if ("layout/item_chapter_second_0".equals(tag)) {
            return new ItemChapterSecondBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_chapter_second is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSEWARE: {
          if ("layout/item_course_ware_0".equals(tag)) {
            return new ItemCourseWareBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_course_ware is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEVERYDAYRECOMMENDSECOND: {
          if ("layout/item_everyday_recommend_second_0".equals(tag)) {
            return new ItemEverydayRecommendSecondBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_everyday_recommend_second is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLECTURECOLLEGE: {
          if ("layout/item_lecture_college_0".equals(tag)) {
            return new ItemLectureCollegeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_lecture_college is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLECTURECOURSECENTER: {
          if ("layout/item_lecture_course_center_0".equals(tag)) {
            return new ItemLectureCourseCenterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_lecture_course_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLECTURECOURSEDETAILS: {
          if ("layout/item_lecture_course_details_0".equals(tag)) {
            return new ItemLectureCourseDetailsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_lecture_course_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVECENTER: {
          if ("layout/item_live_center_0".equals(tag)) {
            return new ItemLiveCenterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_live_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYCOMMENT: {
          if ("layout/item_my_comment_0".equals(tag)) {
            return new ItemMyCommentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_my_comment is invalid. Received: " + tag);
        }
        // Highest local index (35). A new layout added after this one needs its own constant, a
        // put in the static block, a case here, and an entry in InnerLayoutIdLookup.
        case  LAYOUT_ITEMMYLIVING: {
          if ("layout/item_my_living_0".equals(tag)) {
            return new ItemMyLivingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_my_living is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id was not in INTERNAL_LAYOUT_ID_LOOKUP (index 0). Every mapped index
    // returns or throws inside the switch.
    return null;
  }

  /**
   * The multi-view overload returns null for every input, whatever the layout id or the number of
   * views. Callers get no binding from it for any layout listed in this class.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Maps a root tag such as "layout/item_chapter_0" back to R.layout.item_chapter. A null tag, or
   * any string not in the map such as "layout/item_chapter_1", gives 0, the same value that means
   * "unknown" elsewhere in this class.
   */
  @Override
  public int getLayoutId(String tag) {
    // Handles null before the map is touched. A null tag therefore does not trigger
    // InnerLayoutIdLookup's initialisation and never reaches HashMap.get.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static block. The tag map is built on the
    // first non-null getLayoutId call, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing key. The explicit check avoids the
    // NullPointerException that unboxing a null Integer to int would throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only local id 0 has a name. Any other id, negative or positive, gets the null that
   * SparseArray.get returns for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holder class whose table is built on its first use, through convertBrIdToString. The capacity
   * of 1 matches its single entry.
   */
  private static class InnerBrLookup {
    static SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is named "_all", the only binding-variable name this module registers.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Reverse table from tag strings to resource ids. Its keys are exactly the 35 strings that
   * getDataBinder compares against, and 51 is only an initial capacity, not a limit. Keeping it in
   * a nested class defers building it until getLayoutId needs it.
   */
  private static class InnerLayoutIdLookup {
    static HashMap<String, Integer> sKeys = new HashMap<String, Integer>(51);

    static {
      // The entries follow no particular order, because HashMap lookup does not depend on
      // insertion order. A repeated key would silently replace the earlier value.
      sKeys.put("layout/item_my_living_0", com.alririo.induction.R.layout.item_my_living);
      sKeys.put("layout/fragment_person_0", com.alririo.induction.R.layout.fragment_person);
      sKeys.put("layout/fragment_my_order_0", com.alririo.induction.R.layout.fragment_my_order);
      sKeys.put("layout/fragment_base_0", com.alririo.induction.R.layout.fragment_base);
      sKeys.put("layout/item_everyday_recommend_second_0", com.alririo.induction.R.layout.item_everyday_recommend_second);
      sKeys.put("layout/item_course_ware_0", com.alririo.induction.R.layout.item_course_ware);
      sKeys.put("layout/item_chapter_second_0", com.alririo.induction.R.layout.item_chapter_second);
      sKeys.put("layout/fragment_lecture_comment_0", com.alririo.induction.R.layout.fragment_lecture_comment);
      sKeys.put("layout/footer_item_study_english_0", com.alririo.induction.R.layout.footer_item_study_english);
      sKeys.put("layout/fragment_lecture_document_0", com.alririo.induction.R.layout.fragment_lecture_document);
      sKeys.put("layout/header_yet_download_0", com.alririo.induction.R.layout.header_yet_download);
      sKeys.put("layout/activity_login_0", com.alririo.induction.R.layout.activity_login);
      sKeys.put("layout/item_lecture_college_0", com.alririo.induction.R.layout.item_lecture_college);
      sKeys.put("layout/item_live_center_0", com.alririo.induction.R.layout.item_live_center);
      sKeys.put("layout/item_my_comment_0", com.alririo.induction.R.layout.item_my_comment);
      sKeys.put("layout/dialog_edit_0", com.alririo.induction.R.layout.dialog_edit);
      sKeys.put("layout/fragment_lecture_catalogue_0", com.alririo.induction.R.layout.fragment_lecture_catalogue);
      sKeys.put("layout/activity_base_0", com.alririo.induction.R.layout.activity_base);
      sKeys.put("layout/fragment_course_bp_0", com.alririo.induction.R.layout.fragment_course_bp);
      sKeys.put("layout/fragment_course_mf_0", com.alririo.induction.R.layout.fragment_course_mf);
      sKeys.put("layout/fragment_coursebag_0", com.alririo.induction.R.layout.fragment_coursebag);
      sKeys.put("layout/activity_aliyun_live_shift_0", com.alririo.induction.R.layout.activity_aliyun_live_shift);
      sKeys.put("layout/activity_coursebag_pay_0", com.alririo.induction.R.layout.activity_coursebag_pay);
      // This entry uses the same R class as the activity_main entry in INTERNAL_LAYOUT_ID_LOOKUP.
      // The id getLayoutId returns for this tag is therefore one getDataBinder maps to index 6.
      sKeys.put("layout/activity_main_0", com.example.http.R.layout.activity_main);
      sKeys.put("layout/item_lecture_course_details_0", com.alririo.induction.R.layout.item_lecture_course_details);
      sKeys.put("layout/activity_loginsecond_0", com.alririo.induction.R.layout.activity_loginsecond);
      sKeys.put("layout/item_chapter_0", com.alririo.induction.R.layout.item_chapter);
      sKeys.put("layout/fragment_study_0", com.alririo.induction.R.layout.fragment_study);
      sKeys.put("layout/layout_bottom_nav_column_0", com.alririo.induction.R.layout.layout_bottom_nav_column);
      sKeys.put("layout/activity_playvideo_and_doexercise_0", com.alririo.induction.R.layout.activity_playvideo_and_doexercise);
      sKeys.put("layout/activity_my_order_0", com.alririo.induction.R.layout.activity_my_order);
      sKeys.put("layout/item_lecture_course_center_0", com.alririo.induction.R.layout.item_lecture_course_center);
      sKeys.put("layout/layout_msgfrom_list_item_0", com.alririo.induction.R.layout.layout_msgfrom_list_item);
      sKeys.put("layout/activity_platform_0", com.alririo.induction.R.layout.activity_platform);
      // This is the last of the 35 entries, one per local index. Each tag here must match its
      // getDataBinder case exactly, including the "_0" suffix, or a layout id found by tag would
      // be rejected when its binding is built.
      sKeys.put("layout/header_tit_play_0", com.alririo.induction.R.layout.header_tit_play);
    }
  }
}
