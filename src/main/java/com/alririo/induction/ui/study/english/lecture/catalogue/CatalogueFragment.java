/*
 * Shows a lecture's course catalogue. The factory stores the class id, course id and a
 * serializable course-list entry in the arguments. Once the view is ready and the page is visible,
 * loadData reads them back and hands them, with the view binding, to ImpAskLivingModel, which
 * requests and fills the catalogue for that course.
 */
package com.alririo.induction.ui.study.english.lecture.catalogue;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alririo.induction.R;
import com.alririo.induction.base.BaseFragment;
import com.alririo.induction.bean.CatalogueBean;
import com.alririo.induction.databinding.FragmentLectureCatalogueBinding;
import com.alririo.induction.model.askLiving.ImpModel.ImpAskLivingModel;

/**
 * 课程目录
 */

public class CatalogueFragment extends BaseFragment<FragmentLectureCatalogueBinding> {
    private boolean isPrepared = false;
    private CatalogueBean.ClassCourseListBean classCourseListBean;

    /**
     * The values go into the argument Bundle rather than into fields, so they are still there when
     * the system recreates the fragment. The bean must be Serializable to be stored this way.
     */
    public static CatalogueFragment getCatalogueFragmentInstance(int classid, int courseid, CatalogueBean.ClassCourseListBean classCourseListBean) {
        CatalogueFragment fragment = new CatalogueFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("classId", classid);
        bundle.putInt("courseId", courseid);
        bundle.putSerializable("classCourseListBean", classCourseListBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData() {
        // Runs at most once per preparation, when the page is visible: isPrepared is set only in
        // onActivityCreated and cleared here, so later visibility changes do nothing.
        if (!isPrepared || !mIsVisible) {
            return;
        }
        isPrepared = false;
        if (mIsVisible) {
            mIsVisible = false;
            int courseId = getArguments().getInt("courseId");
            int classId =  getArguments().getInt("classId");
            classCourseListBean = (CatalogueBean.ClassCourseListBean) getArguments().getSerializable("classCourseListBean");
            // The model gets the activity, the binding, the bean and the class id, and GetData
            // starts the request for the course id. The fragment keeps no reference to the model.
            new ImpAskLivingModel(getActivity(), bindingView, classCourseListBean,classId).GetData(courseId);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This is set before loadData is called, so the gate passes at once when the page is
        // already visible.
        isPrepared = true;
        showContentView();
        loadData();
    }

    @Override
    public int setContent() {
        // Layout id returned to the base class for this fragment's view.
        return R.layout.fragment_lecture_catalogue;
    }

}
