/*
 * Shows the judicial administration tab. onCreate stores the context; onCreateView inflates the
 * layout and calls bindItems. bindItems keeps six section item containers in package-private
 * fields and gives every section header and entry view one shared JudicialTabClickListener, which
 * is built with this fragment.
 */
package com.elvavel.ntzf.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvavel.ntzf.R;

/**
 * 司法行政界面
 */
public class JudicialAdministrationFragment extends BaseRequestFragment {
	/**
	 * Assigned in onCreate, before onCreateView runs.
	 */
	Context context;

	/**
	 * The six item containers (apply, query, notice, appeal, law and supervision) are stored as
	 * package-private fields; the other views found in bindItems stay local.
	 */
	View applyItem;
	View queryItem;
	View noticeItem;
	View appealItem;
	View selectedTab;
	View lawItem;
	View supervisionItem;
	View visiblePanel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_sftab, container, false);
		bindItems(view);
		return view;
	}

	/**
	 * Six section headers and fourteen entries, twenty views in all, share one listener, so it has
	 * to decide what to do from the clicked view. The item containers themselves get no listener
	 * here.
	 */
	private void bindItems(View view) {
		View application = view.findViewById(R.id.administration_application);
		applyItem = view.findViewById(R.id.administration_apply_item);
		View query = view.findViewById(R.id.administration_query);
		queryItem = view.findViewById(R.id.administration_query_item);
		View noticeTip = view.findViewById(R.id.administration_notice);
		noticeItem = view.findViewById(R.id.administration_notice_item);
		View appeal = view.findViewById(R.id.administration_appeal);
		appealItem = view.findViewById(R.id.administration_appeal_item);
		View law = view.findViewById(R.id.administration_law);
		lawItem = view.findViewById(R.id.administration_law_item);
		View supervision = view.findViewById(R.id.administration_supervision);
		supervisionItem = view.findViewById(R.id.administration_supervision_item);

		application.setOnClickListener(clickListener);
		query.setOnClickListener(clickListener);
		noticeTip.setOnClickListener(clickListener);
		appeal.setOnClickListener(clickListener);
		law.setOnClickListener(clickListener);
		supervision.setOnClickListener(clickListener);

		View applicationRegisteredResidence = view.findViewById(R.id.administration_registered_residence);
		View applicationHousehold = view.findViewById(R.id.administration_household);
		View queryHousehold = view.findViewById(R.id.administration_query_household);
		View queryProgress = view.findViewById(R.id.administration_query_progress);
		View noticeRevocation = view.findViewById(R.id.administration_revocation_notice);
		View noticeOther = view.findViewById(R.id.administration_other_notice);
		View noticeProgress = view.findViewById(R.id.administration_notice_progress);
		View appealRevocation = view.findViewById(R.id.administration_revocation_industrial);
		View appealReview = view.findViewById(R.id.administration_review);
		View lawQuery = view.findViewById(R.id.administration_lawQuery);
		View lawNews = view.findViewById(R.id.administration_law_news);
		View supervisionMy = view.findViewById(R.id.administration_supervision_my);
		View supervisionAll = view.findViewById(R.id.administration_supervision_all);
		View supervisionProgress = view.findViewById(R.id.administration_supervision_progress);

		applicationRegisteredResidence.setOnClickListener(clickListener);
		applicationHousehold.setOnClickListener(clickListener);
		queryHousehold.setOnClickListener(clickListener);
		queryProgress.setOnClickListener(clickListener);
		noticeRevocation.setOnClickListener(clickListener);
		noticeOther.setOnClickListener(clickListener);
		noticeProgress.setOnClickListener(clickListener);
		appealRevocation.setOnClickListener(clickListener);
		appealReview.setOnClickListener(clickListener);
		lawQuery.setOnClickListener(clickListener);
		lawNews.setOnClickListener(clickListener);
		supervisionMy.setOnClickListener(clickListener);
		supervisionAll.setOnClickListener(clickListener);
		supervisionProgress.setOnClickListener(clickListener);

	}

	/**
	 * Initialized during construction, so it is non-null by the time bindItems attaches it.
	 */
	private View.OnClickListener clickListener = new JudicialTabClickListener(this);
}
