/*
 * Runs a keyword search and shows the results in one pull-to-refresh list whose kind comes from
 * the "type" extra: projects for 0–2, league members for 3 and leagues for 4. The request methods
 * build the parameters for each kind, and onRequestFinish passes every response to messageHandler.
 * onListResult, onMoreResult and onRetryResult then replace, append to or prepend to the loaded
 * list. Project and member paging sends fields of the first or last loaded item as a cursor, while
 * league paging counts pages in pageNum. initViews has to run first, since it creates the list and
 * adapter for searchType.
 */
package com.elvavel.ntzf.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;
import com.elvavel.ntzf.net.ApiRequest;
import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.bean.LeagueBean;
import com.elvavel.ntzf.bean.LeagueListResponse;
import com.elvavel.ntzf.bean.MemberBean;
import com.elvavel.ntzf.bean.MemberListResponse;
import com.elvavel.ntzf.bean.ProjectBean;
import com.elvavel.ntzf.bean.ProjectListResponse;
import com.elvavel.ntzf.config.ServerConfig;
import com.elvavel.ntzf.view.MyRefreshListView;
import com.elvavel.ntzf.view.RefreshListViewListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseRequestActivity implements RefreshListViewListener {


    /**
     * Shown in place of listView after a first search fails or returns nothing. The result methods
     * hide it again once items arrive.
     */
    private View emptyView;

    /**
     * The message code for messageHandler. onRequestFinish always posts responseWhat.
     */
    private final int responseWhat = 101;


    String keyword;
    EditText searchInput;
    private String columnId;
    String leagueId;
    String leagueName;
    /**
     * Used only by league search. requestLeagues resets it to 1, and each league load-more
     * increments it before sending, so the second page requested is 2.
     */
    private int pageNum = 1;
    /**
     * A page of exactly this size (20) turns on pull-to-load-more, since more data may follow. A
     * shorter page leaves that setting as it was.
     */
    private int pageSize = 20;
    //区域编号，只有使用举报功能是lm需要sq编号
    private String areaCode;

    /**
     * Only the adapter for the current searchType is created in initViews; the other two stay
     * null.
     */
    private                LeagueAdapter leagueAdapter;
    private ProjectAdapter projectAdapter;
    private MemberAdapter3 memberAdapter;

    /**
     * As with the adapters, only the list for searchType is created. onListResult and
     * onRetryResult can replace projects and members with a new list object, so the current items
     * must be read through these fields each time, not through a kept reference.
     */
    List<LeagueBean>  leagues;
    List<MemberBean>  members;
    List<ProjectBean> projects;

    /**
     * Both URLs are set only by requestSearch, so they stay null until a project search has run.
     */
    private String listUrl;//刷新接口
    private String loadMoreUrl;//加载更多接口

    private View.OnClickListener clickListener = new SearchClickListener(this);
    /**
     * Receives every request result that onRequestFinish posts.
     */
    Handler  messageHandler = new SearchHandler(this);
    DisplayImageOptions imageOptions;
    MyRefreshListView  listView;

    int     searchType  =  -1;//0、1、2- 项目搜索 3- 联谊会成员搜索 4- 联谊会搜索
    boolean fromReport  =  false;//是否是从举报页面来的

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_layout);
        createLoadingDialog(this);
        // searchType must be read before initViews, which creates the list and adapter for it.
        searchType = getIntent().getIntExtra("type", -1);
        fromReport = getIntent().getBooleanExtra("isFormReport", false);
        areaCode   = getIntent().getStringExtra("areaCode");
        // Member results use the small head image as the loading, empty and failure placeholder;
        // every other type uses the logo.
        if (searchType == 3) {
            if (imageOptions == null) {
                imageOptions = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.IN_SAMPLE_INT).showImageForEmptyUri(R.drawable.head_image_small).showImageOnFail(R.drawable.head_image_small).showImageOnLoading(R.drawable.head_image_small).resetViewBeforeLoading(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).build();
            }
        } else {
            if (imageOptions == null) {
                imageOptions = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.IN_SAMPLE_INT).showImageForEmptyUri(R.drawable.jrzf_logo).showImageOnFail(R.drawable.jrzf_logo).showImageOnLoading(R.drawable.jrzf_logo).resetViewBeforeLoading(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).build();
            }
        }
        View header = getBackView();
        // The back view shares clickListener with the search button.
        header.setOnClickListener(clickListener);
        header.setVisibility(View.VISIBLE);
        columnId = getIntent().getStringExtra("lmid");
        initViews();
    }

    /**
     * Starts a project search for type 0, 1 or 2 and records the refresh and load-more URLs that
     * later pulls will use; any other type sends nothing. It needs projects to exist, which
     * initViews ensures only when searchType is also 0–2.
     */
    void requestSearch(int type) {

        Map params;
        switch (type) {
            case 0://在线项目搜索
                listUrl = ServerConfig.zxxmByXlUrl;
                loadMoreUrl = ServerConfig.zxxmByYxhUrl;
                params = new HashMap();
                params.put("pagesize", "" + pageSize);
                params.put("xmmc", "" + keyword);

                // When items are already loaded, the last one's bmkssj, createdtm and xmzt go out
                // as a cursor so the server continues after it; with 20 items loaded, that is item
                // 20. A fresh initViews empties the list, so a new search sends no cursor.
                if (projects.size() > 0) {
                    params.put("bmkssj", projects.get(projects.size() - 1).getBmkssj());
                    params.put("createdtm", projects.get(projects.size() - 1).getCreatedtm());
                    params.put("zxxmzt", "" + projects.get(projects.size() - 1).getXmzt());
                }
                request(ServerConfig.zxxmUrl, params, ProjectListResponse.class);
                break;

            case 1://项目搜索，code为1
                listUrl = ServerConfig.wdzmByXlUrl;
                loadMoreUrl = ServerConfig.wdzmByYxhUrl;
                params = new HashMap();
                params.put("pagesize", "" + pageSize);
                params.put("xmmc", "" + keyword);
                // Only this type adds code=1 here; onRefresh and onLoadMore add it again when
                // searchType is 1.
                params.put("code", "1");
                if (projects.size() > 0) {
                    params.put("bmkssj", projects.get(projects.size() - 1).getBmkssj());
                    params.put("createdtm", projects.get(projects.size() - 1).getCreatedtm());
                    params.put("zxxmzt", "" + projects.get(projects.size() - 1).getXmzt());
                }
                request(ServerConfig.wdzmUrl, params, ProjectListResponse.class);
                break;

            case 2://按联谊会搜索项目
                listUrl = ServerConfig.zxxmByXlUrl;
                loadMoreUrl = ServerConfig.zxxmByYxhUrl;
                params = new HashMap();
                params.put("pagesize", "" + pageSize);
                params.put("xmmc", "" + keyword);
                // Only this type sends the league id here; the pull requests add lmid whenever
                // columnId is non-empty.
                params.put("lmid", columnId);

                if (projects.size() > 0) {
                    params.put("bmkssj", projects.get(projects.size() - 1).getBmkssj());
                    params.put("createdtm", projects.get(projects.size() - 1).getCreatedtm());
                    params.put("zxxmzt", "" + projects.get(projects.size() - 1).getXmzt());
                }
                request(ServerConfig.zxxmUrl, params, ProjectListResponse.class);
                break;
        }

    }

    /**
     * Requests the first page of a member search within the league in columnId, with no cursor.
     * This endpoint takes pageSize with a capital S, unlike the project endpoints, which take
     * pagesize.
     */
    final void requestMembers() {
        Map params = new HashMap();
        params.put("pageSize", "" + pageSize);
        params.put("lmid", columnId);
        params.put("xm", keyword);
        request(ServerConfig.lmcyListByXUrl, params, MemberListResponse.class);
    }

    /**
     * Restarts league paging at page 1, so the next onLoadMore asks for page 2. The page size goes
     * in pageCount.
     */
    final void requestLeagues() {
        pageNum = 1;
        Map params = new HashMap();

        // The area filter is added only when the screen was opened from the report page and an
        // area code came with it.
        if (fromReport && !TextUtils.isEmpty(areaCode)) {
            params.put("SSQY", areaCode);
        }

        params.put("pageCount", "" + pageSize);
        params.put("pageNum", "" + pageNum);
        params.put("LMMC", keyword);
        request(ServerConfig.lmAllBeanUrl, params, LeagueListResponse.class);
    }

    /**
     * Also runs before each new search (SearchClickListener): fresh lists and adapters and both pulls
     * off, so a new keyword starts from the top and no old cursor goes out.
     */
    void initViews() {
        listView = (MyRefreshListView) findViewById(R.id.search_list);
        View searchBtn = findViewById(R.id.search_btn);
        searchInput = (EditText) findViewById(R.id.search_input);
        emptyView = findViewById(R.id.empty);
        searchBtn.setOnClickListener(clickListener);
        searchInput.setOnEditorActionListener(new SearchEditorActionListener2(this));

        // Exactly one list/adapter pair is built, chosen by searchType. A value outside 0–4 builds
        // none and leaves listView without an adapter. Type 0 keeps the default title.
        switch (searchType) {
            case 0://在线项目搜索
                projects = new ArrayList();
                projectAdapter = new ProjectAdapter(this);
                listView.setAdapter(projectAdapter);
                break;
            case 1://项目搜索，code为1
                getTitleView().setText(R.string.title_wdyl_list);
                projects = new ArrayList();
                projectAdapter = new ProjectAdapter(this);
                listView.setAdapter(projectAdapter);
                break;
            case 2://按联谊会搜索项目
                getTitleView().setText(R.string.title_get_more);
                projects = new ArrayList();
                projectAdapter = new ProjectAdapter(this);
                listView.setAdapter(projectAdapter);
                break;
            case 3://联谊会成员搜索
                getTitleView().setText(R.string.title_members_list);
                members = new ArrayList();
                memberAdapter = new MemberAdapter3(this);
                listView.setAdapter(memberAdapter);
                break;
            case 4://联谊会搜索
                if (fromReport) {
                    getTitleView().setText(R.string.title_choose_league);
                }
                leagues = new ArrayList();
                leagueAdapter = new LeagueAdapter(this);
                listView.setAdapter(leagueAdapter);
                break;
        }
        listView.setOnItemClickListener(new SearchItemClickListener(this));
        listView.setRefreshListViewListener(this);
        // Both pulls start off. A result page of exactly pageSize turns on load-more, and nothing
        // here turns on pull-refresh.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
    }

    /**
     * Appends a load-more page to the current list. A null obj means the request failed: the
     * method shows a toast, stops the footer and leaves the loaded items as they were.
     */
    void onMoreResult(Object obj) {
        if (obj == null) {
            Toast.makeText(this, R.string.act_request_fail, Toast.LENGTH_SHORT).show();
            listView.stopLoadMore();
            return;
        }
        if (searchType == 0 || searchType == 1 || searchType == 2) {//项目搜索
            ProjectListResponse response = (ProjectListResponse) obj;
            if (response.getData() != null) {
                // An empty or missing page marks the end of the data. A full page of 20 turns
                // loading on, while a page of, say, 7 items is appended without turning it on.
                if (response.getData().size() == 0) {
                    listView.showNoMoreData();
                } else {
                    if (response.getData().size() == pageSize) {
                        listView.setPullLoadEnable(true);
                    }
                    projects.addAll(response.getData());
                    projectAdapter.notifyDataSetChanged();
                    emptyView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }
            } else {
                listView.showNoMoreData();
            }
            listView.stopLoadMore();
        } else if (searchType == 3) {//联谊会成员搜索
            MemberListResponse response = (MemberListResponse) obj;
            if (response.getData() != null) {
                if (response.getData().size() == 0) {
                    listView.showNoMoreData();
                } else {
                    if (response.getData().size() == pageSize) {
                        listView.setPullLoadEnable(true);
                    }
                    members.addAll(response.getData());
                    memberAdapter.notifyDataSetChanged();
                    emptyView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }
            } else {
                listView.showNoMoreData();
            }
            listView.stopLoadMore();
        } else if (searchType == 4) {//联谊会搜索
            // League load-more pages are tracked by pageNum rather than by a cursor item.
            LeagueListResponse response = (LeagueListResponse) obj;
            if (response.getData() != null) {
                if (response.getData().size() == 0) {
                    listView.showNoMoreData();
                } else {
                    if (response.getData().size() == pageSize) {
                        listView.setPullLoadEnable(true);
                    }
                    leagues.addAll(response.getData());
                    leagueAdapter.notifyDataSetChanged();
                    emptyView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }
            } else {
                listView.showNoMoreData();
            }
            listView.stopLoadMore();
        }

    }

    /**
     * Puts items newer than the first loaded one at the front of the list: 3 new items plus 20 old
     * ones give 23, with the new ones first. A failed request only shows a toast and stops the
     * header, and empty data leaves the list as it was. League search has no branch here.
     */
    void onRetryResult(Object obj) {
        if (obj == null) {
            Toast.makeText(this, R.string.act_request_fail, Toast.LENGTH_SHORT).show();
            listView.stopRefresh();
            return;
        }

        if (searchType == 0 || searchType == 1 || searchType == 2) {//项目搜索
            ProjectListResponse response = (ProjectListResponse) obj;
            if (response.getData() != null && response.getData().size() != 0) {
                List<ProjectBean> list = new ArrayList<ProjectBean>();
                list.addAll(response.getData());
                list.addAll(projects);
                // The items are already copied into list, so clearing the old object loses
                // nothing.
                projects.clear();
                projects = list;
                projectAdapter.notifyDataSetChanged();
            }
            listView.stopRefresh();
        } else if (searchType == 3) {//联谊会成员搜索
            MemberListResponse response = (MemberListResponse) obj;
            if (response.getData() != null && response.getData().size() != 0) {
                List<MemberBean> list = new ArrayList<MemberBean>();
                list.addAll(response.getData());
                list.addAll(members);
                members.clear();
                members = list;
                memberAdapter.notifyDataSetChanged();
            }
            listView.stopRefresh();
        }



    }

    /**
     * Shows the first page of a search and replaces whatever was loaded. Each branch clears its
     * list first, so a failure, an empty page or missing data leaves the list empty, with
     * emptyView shown and listView hidden.
     */
    void onListResult(Object obj) {
        if (searchType == 0 || searchType == 1 || searchType == 2) {//项目搜索

            projects.clear();
            if (obj == null) {
                Toast.makeText(this, R.string.act_request_fail, Toast.LENGTH_SHORT).show();
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                ProjectListResponse response = (ProjectListResponse) obj;
                if (response.getData() != null) {
                    if (response.getData().size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        if (response.getData().size() == pageSize) {
                            listView.setPullLoadEnable(true);
                        }
                        // projects is replaced by the list getData() returns, and the member
                        // branch does the same; the league branch instead adds into its existing
                        // list.
                        projects = response.getData();
                        emptyView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            }
            projectAdapter.notifyDataSetChanged();
        } else if (searchType == 3) {//联谊会成员搜索
            members.clear();
            if (obj == null) {
                Toast.makeText(this, R.string.act_request_fail, Toast.LENGTH_SHORT).show();
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                MemberListResponse response = (MemberListResponse) obj;
                if (response.getData() != null) {
                    if (response.getData().size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        if (response.getData().size() == pageSize) {
                            listView.setPullLoadEnable(true);
                        }
                        members = response.getData();
                        emptyView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            }
            memberAdapter.notifyDataSetChanged();
        } else if (searchType == 4) {//联谊会搜索
            leagues.clear();
            if (obj == null) {
                Toast.makeText(this, R.string.act_request_fail, Toast.LENGTH_SHORT).show();
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                LeagueListResponse response = (LeagueListResponse) obj;
                if (response.getData() != null) {
                    if (response.getData().size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        if (response.getData().size() == pageSize) {
                            listView.setPullLoadEnable(true);
                        }
                        leagues.addAll(response.getData());
                        emptyView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            }
            leagueAdapter.notifyDataSetChanged();
        }
        // Runs on every path, including a searchType outside 0–4, so the loading dialog closes
        // even when no branch matched.
        dismissLoading();
    }

    /**
     * The response is not handled here. It is wrapped in a message with what = responseWhat and
     * handled when messageHandler processes that message.
     */
    @Override
    public void onRequestFinish( BaseResponse response) {
        Message msg = messageHandler.obtainMessage();
        msg.obj = response;
        msg.what = responseWhat;
        messageHandler.sendMessage(msg);
    }

    /**
     * Pull-down refresh asks for items newer than the first loaded one. It uses the first item's
     * bmkssj, createdtm and xmzt for projects, or its jrrq for members. With nothing loaded there
     * is no anchor, so the header just stops. League search has no branch.
     */
    @Override
    public void onRefresh() {
        if (searchType == 0 || searchType == 1 || searchType == 2) {//项目搜索
            if (projects == null || projects.size() == 0) {
                listView.stopRefresh();
                return;
            }
            Map params = new HashMap();
            params.put("pagesize", "" + pageSize);
            params.put("xmmc", "" + keyword);

            // lmid is sent whenever a league id came in, and code=1 is re-added for type 1, so the
            // refresh uses the same filters as requestSearch.
            if (!TextUtils.isEmpty(columnId)) {
                params.put("lmid", columnId);
            }
            if (searchType == 1) {
                params.put("code", "1");
            }

            if (projects.size() > 0) {
                params.put("bmkssj", projects.get(0).getBmkssj());
                params.put("createdtm", projects.get(0).getCreatedtm());
                params.put("zxxmzt", "" + projects.get(0).getXmzt());
            }

            // listUrl is set by requestSearch, so a refresh assumes a project search has already
            // run.
            ApiRequest request = new ApiRequest(listUrl, new SearchResultCallback(this), params, ProjectListResponse.class);
            MyApplication.getInstance().getRequestQueue().execute(request);
        } else if (searchType == 3) {//联谊会成员搜索
            if (members == null || members.size() == 0) {
                listView.stopRefresh();
                return;
            }
            Map params = new HashMap();
            params.put("pageSize", "" + pageSize);

            params.put("jrrq", members.get(0).getJrrq());
            params.put("lmid", columnId);
            params.put("xm", keyword);
            ApiRequest request = new ApiRequest(ServerConfig.lmcyListByStatusUrl, new SearchRetryCallback(this), params, MemberListResponse.class);
            MyApplication.getInstance().getRequestQueue().execute(request);
        }
    }

    /**
     * Pull-up load-more sends the last loaded item as a cursor, or the next pageNum for leagues.
     * Pull-load is turned on only after a non-empty full page is stored, so the lists hold items
     * once it is on.
     */
    @Override
    public void onLoadMore() {//加载更多接口
        if (searchType == 0 || searchType == 1 || searchType == 2) {//项目搜索
            Map params = new HashMap();
            params.put("pagesize", "" + pageSize);
            params.put("xmmc", "" + keyword);
            if (!TextUtils.isEmpty(columnId)) {
                params.put("lmid", columnId);
            }
            if (searchType == 1) {
                params.put("code", "1");
            }
            if (projects.size() > 0) {
                params.put("bmkssj", projects.get(projects.size() - 1).getBmkssj());
                params.put("createdtm", projects.get(projects.size() - 1).getCreatedtm());
                params.put("zxxmzt", "" + projects.get(projects.size() - 1).getXmzt());
            }
            ApiRequest request = new ApiRequest(loadMoreUrl, new SearchDetailCallback(this), params, ProjectListResponse.class);
            MyApplication.getInstance().getRequestQueue().execute(request);
        } else if (searchType == 3) {//联谊会成员搜索
            Map params = new HashMap();
            params.put("pageSize", "" + pageSize);

            // members.get(size - 1) throws on an empty list, so this relies on at least one member
            // page having been loaded.
            params.put("jrrq", members.get(members.size() - 1).getJrrq());
            params.put("lmid", columnId);
            params.put("xm", keyword);
            ApiRequest request = new ApiRequest(ServerConfig.lmcyListByXUrl, new SearchMoreCallback(this), params, MemberListResponse.class);
            MyApplication.getInstance().getRequestQueue().execute(request);
        } else if (searchType == 4) {//联谊会搜索
            // Incremented before sending, so after requestLeagues the first load-more asks for
            // page 2 and the next one for page 3.
            pageNum++;
            Map params = new HashMap();
            params.put("pageCount", "" + pageSize);
            params.put("pageNum", "" + pageNum);
            params.put("LMMC", keyword);
            if (fromReport && !TextUtils.isEmpty(areaCode)) {
                params.put("SSQY", areaCode);
            }
            ApiRequest request = new ApiRequest(ServerConfig.lmAllBeanUrl, new SearchQuietCallback(this), params, LeagueListResponse.class);
            MyApplication.getInstance().getRequestQueue().execute(request);
        }
    }

    /**
     * When a screen started from here returns result code 300, its data is passed back as this
     * screen's result with leagueId and leagueName added, and this screen closes. data must be
     * non-null in that case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 300) {
            data.putExtra("leagueId", leagueId);
            data.putExtra("leagueName", leagueName);
            setResult(300, data);
            finish();
        }
    }

    /**
     * Hides the soft keyboard before closing, using searchInput's window, so initViews must have
     * run. The slide-out transition is set after super.finish().
     */
    @Override
    public void finish() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        super.finish();
        overridePendingTransition(R.anim.slide_no, R.anim.slide_out);
    }
}
