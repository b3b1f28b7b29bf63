/*
 * Shows one comment passed in through the intent, pages in its replies, and lets the user like or
 * unlike, delete, reply, and block or unblock repliers. initView reads the extras, fills the
 * header views and loads page 1. The refresh and load-more listeners move the shared page counter
 * and call getCommentList, which appends parsed replies to list and creates the adapter on the
 * first non-empty page. Action methods take a position, where -1 targets the header comment and
 * updates its views, and any other value edits list at that index and notifies the adapter.
 * setComment sends a reply to the target stored in to_id by whichever dialog was opened last.
 */
package com.zentevia.man.motor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.adapter.MyqCommentChildAdapter;
import com.zentevia.man.motor.entity.mComment;
import com.zentevia.man.motor.myView.MyListView;
import com.zentevia.man.motor.mydialog.BottomDialog;
import com.zentevia.man.motor.mydialog.TipsPop;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.UriApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyqCommentDetailActivity extends BaseActivity {

    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;
    @Bind(R.id.iv_avatar)
    ImageView iv_avatar;
    @Bind(R.id.iv_dz)
    ImageView iv_dz;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.tv_z_num)
    TextView tv_z_num;
    @Bind(R.id.tv_cz)
    TextView tv_cz;
    @Bind(R.id.tv_del)
    TextView tv_del;
    @Bind(R.id.listView)
    MyListView listView;

    /**
     * One-based page number sent as page_num. Refreshing and posting a reply reset it to 1,
     * load-more raises it, and a failed request lowers it again, but never below 1.
     */
    private int page = 1;
    /**
     * The adapter gets this same list object, so replies are added, edited and removed here in
     * place and then shown with notifyDataSetChanged.
     */
    private List<mComment> list = new ArrayList<>();
    /**
     * Stays null until the first response that contains replies; after that the same instance is
     * reused for every page.
     */
    private MyqCommentChildAdapter adapter;
    /**
     * p_id is the id of the header comment: it is sent as id when loading replies, used as the
     * reply target for ll_ly, and sent as did when a reply is deleted. car_uid is compared with
     * user ids to decide who may moderate.
     */
    private String car_id, p_id, car_uid;
    /**
     * Header comment taken from the intent. setZan and setCancleZan change its like state and
     * count after a successful request, so a second tap reads the updated state.
     */
    private mComment comment;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id the view binder requires, or binding fails.
        setContentView(R.layout.activity_comment_detail_myq);
    }

    @Override
    protected void initView(View view) {
        // The "comment" and "car_uid" extras must be present, because both are dereferenced below
        // without a null check.
        p_id = getIntent().getStringExtra("id");
        car_uid = getIntent().getStringExtra("car_uid");
        car_id = getIntent().getStringExtra("car_id");
        comment = (mComment) getIntent().getSerializableExtra("comment");
        BaseUtils.setAvatarPic(comment.getAvatar_path(), this, iv_avatar);
        tv_content.setText(comment.getContent());
        tv_time.setText(comment.getAddtime());
        tv_name.setText(comment.getUsername());
        tv_z_num.setText(comment.getFabulous());
        // "1" marks the comment as liked by the current user; setZan writes "1" and setCancleZan
        // writes "2".
        if (comment.getIs_fabulous().equals("1")) {
            iv_dz.setImageDrawable(getResources().getDrawable(R.mipmap.dianzan_blue));
        } else {
            iv_dz.setImageDrawable(getResources().getDrawable(R.mipmap.dianzan_gray));
        }

        // tv_cz is shown only when the header comment was written by car_uid.
        if (car_uid.equals(comment.getUid())) {
            tv_cz.setVisibility(View.VISIBLE);
        } else {
            tv_cz.setVisibility(View.GONE);
        }
        // Delete is offered to the car_uid user for any comment and to the comment's own author.
        // For example, if car_uid is "7", the author is "9" and the current uid is "9", the first
        // test fails, the second passes, and tv_del is shown.
        if (car_uid.equals(getUid())) {
            tv_del.setVisibility(View.VISIBLE);
        } else if (comment.getUid().equals(getUid())) {
            tv_del.setVisibility(View.VISIBLE);
        } else {
            tv_del.setVisibility(View.GONE);
        }
        // Initial load runs with page still at its starting value of 1, so the list is cleared and
        // the refresh state is finished.
        getCommentList();
    }

    @Override
    protected void setListener() {
        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to 1 makes getCommentList clear list before adding the new replies.
                page = 1;
                getCommentList();
            }
        });
        mLayoutBase.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // page is incremented before the request is sent and is rolled back on failure,
                // so a failed load-more retries that page on the next attempt.
                page++;
                getCommentList();
            }
        });
    }

    @Override
    protected void setData() {

    }


    @OnClick({R.id.iv_back, R.id.iv_avatar, R.id.iv_dz,R.id.tv_del,R.id.ll_ly})
    public void onViewClicked(View view) {
        if (util.check(view)) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_avatar:
                if (comment.getUid().equals(getUid())) {
                    startActivity(new Intent(this, PersonMsgActivity.class));
                } else {
                    Intent person = new Intent(this, UserDetailActivity.class);
                    person.putExtra("uid", comment.getUid());
                    startActivity(person);
                }
                break;
            case R.id.iv_dz:
                // Position -1 tells the like methods to update the header views and the comment
                // field instead of a list row.
                if (comment.getIs_fabulous().equals("1")) {
                    setCancleZan(comment.getId(), -1);
                } else {
                    setZan(comment.getId(), -1);
                }
                break;
            case R.id.tv_del:
                // With -1, postDel deletes the header comment itself and closes this screen on
                // success.
                setDel(comment.getId(),-1);
                break;
            case R.id.ll_ly:
                // Replying from ll_ly targets the header comment, so to_id is set before the
                // dialog builds its views.
                to_id = p_id;
                to_uid = comment.getUid();
                showCommentDialog();
                break;
        }
    }

    /**
     * Unlike the overload below, this dialog does not set to_id or to_uid itself; the caller must
     * set them before calling it.
     */
    private void showCommentDialog() {
        dialog = BottomDialog.create(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_comment_view)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        initCommentView(v);
                    }
                })
                .setDimAmount(0.6f)
                .setCancelOutside(false)
                .setTag("comment")
                .show();
    }

    /**
     * Replaced on every showCommentDialog call. setComment dismisses whichever dialog was shown
     * last.
     */
    BottomDialog dialog;
    private EditText mEditText;
    private TextView mButton;
    /**
     * to_id is the comment a reply is attached to and is sent as dy_id by setComment.
     */
    private String to_id, to_uid;

    private void initCommentView(View view) {
        mEditText = view.findViewById(R.id.edit_text);
        mButton = view.findViewById(R.id.comment_btn);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the send button disabled and grey while the field is empty; typing one
                // character turns it green and enables it.
                if (TextUtils.isEmpty(s.toString())) {
                    mButton.setTextColor(getResources().getColor(R.color.text_99));
                    mButton.setEnabled(false);
                } else {
                    mButton.setTextColor(getResources().getColor(R.color.main_green));
                    mButton.setEnabled(true);
                }
            }
        });
        // Posting defers the focus request until the dialog's view is attached, so the focused
        // field can receive the soft keyboard.
        mEditText.post(new Runnable() {
            @Override
            public void run() {
                mEditText.setFocusable(true);
                mEditText.setFocusableInTouchMode(true);
                mEditText.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mEditText, 0);
            }
        });

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Second guard for an empty field, in case the click happens while the button is
                // still enabled.
                if (isEmpty(mEditText.getText().toString())) {
                    showToast("请输入内容");
                } else {
                    setComment(mEditText.getText().toString());
                }
            }
        });
    }
    /**
     * Opens the reply dialog aimed at a given reply rather than the header comment; the target is
     * taken from his_comment when the view is built.
     */
    public void showCommentDialog(final mComment his_comment) {
        dialog = BottomDialog.create(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_comment_view)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        initCommentView(v, his_comment);
                    }
                })
                .setDimAmount(0.6f)
                .setCancelOutside(false)
                .setTag("comment")
                .show();
    }

    private void initCommentView(View view, mComment comment) {
        mEditText = view.findViewById(R.id.edit_text);
        mButton = view.findViewById(R.id.comment_btn);
        // The hint names the user being replied to.
        mEditText.setHint("回复@" + comment.getUsername());
        // Overrides any earlier target, so a later send goes to this reply's id rather than p_id.
        to_id = comment.getId();
        to_uid = comment.getUid();
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    mButton.setTextColor(getResources().getColor(R.color.text_99));
                    mButton.setEnabled(false);
                } else {
                    mButton.setTextColor(getResources().getColor(R.color.main_green));
                    mButton.setEnabled(true);
                }
            }
        });
        mEditText.post(new Runnable() {
            @Override
            public void run() {
                mEditText.setFocusable(true);
                mEditText.setFocusableInTouchMode(true);
                mEditText.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mEditText, 0);
            }
        });

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEmpty(mEditText.getText().toString())) {
                    showToast("请输入内容");
                } else {
                    setComment(mEditText.getText().toString());
                }
            }
        });
    }


    /**
     * The input is cleared as soon as the request is sent, whatever the result. car_id is sent as
     * id and the current to_id as dy_id.
     */
    public void setComment(String content) {
        mEditText.setText("");
        OkHttpUtils.post().tag(this).url(UriApi.dunamic_tc)
                .addParams("token", getAccessToken())
                .addParams("uid", getUid())
                .addParams("id", car_id)
                .addParams("dy_id", to_id)
                .addParams("dy_content", content)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                hiddenLoading();
            }

            @Override
            public void onResponse(String s, int i) {
                getBaseJson(s);
                // getBaseJson fills apiCode and apiMsg, which are read right after it. Only code
                // 200 counts as success.
                if (apiCode != 200) {
                    showToast(apiMsg);
                } else {
                    // On success the dialog closes and the reply list reloads from page 1, so the
                    // new reply shows in server order.
                    dialog.dismiss();
                    page = 1;
                    getCommentList();
                    showToast(apiMsg);
                }
            }
        });
    }

    /**
     * Only the car_uid user may block, and never themselves; for anyone else this returns without
     * showing a prompt. is_xz "1" means the user is already blocked, so the prompt offers to
     * unblock.
     */
    public void setBlackTip(final String rc_uid, final String is_xz, final int pos) {
        if (car_uid.equals(getUid())) {
            if (getUid().equals(rc_uid)) {
                return;
            }
            String str;
            if (is_xz.equals("1")) {
                str = "取消禁止此人留言？";
            } else {
                str = "禁止此人留言？";
            }
            final TipsPop tipsPop = new TipsPop(this, str, "取消", "确定");
            tipsPop.showPopupWindow();
            tipsPop.setOkClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tipsPop.dismiss();
                    setBlack(rc_uid, is_xz, pos);
                }
            });

        }
    }

    /**
     * is_xz chooses the endpoint: "1" calls unblock_comments, and any other value calls
     * restricted_comment.
     */
    public void setBlack(String rcUid, final String is_xz, final int pos) {
        String url;
        if (is_xz.equals("1")) {
            //取消禁言
            url = UriApi.unblock_comments;
        } else {
            //禁言
            url = UriApi.restricted_comment;
        }
        OkHttpUtils.post().tag(this).url(url)
                .addParams("token", getAccessToken())
                .addParams("uid", getUid())
                .addParams("rc_uid", rcUid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                hiddenLoading();
            }

            @Override
            public void onResponse(String s, int i) {
                getBaseJson(s);
                if (apiCode != 200) {
                    showToast(apiMsg);
                } else {
                    // On success the row's is_xz flips between "1" and "2". An index that is no
                    // longer valid, for example after the list was reloaded while the request ran,
                    // throws and is caught here, so the row is left unchanged.
                    try {
                        mComment comment1 = list.get(pos);
                        if (is_xz.equals("1")) {
                            comment1.setIs_xz("2");
                        } else {
                            comment1.setIs_xz("1");
                        }
                        list.set(pos, comment1);
                        adapter.notifyDataSetChanged();
                        showToast(apiMsg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }


    /**
     * Likes the comment with the given id. A position of -1 updates the header; any other value
     * updates list at that index. Nothing changes locally unless apiCode is 200.
     */
    public void setZan(String id, final int pos) {
        OkHttpUtils.post().tag(this).url(UriApi.se_points)
                .addParams("token", getAccessToken())
                .addParams("uid", getUid())
                .addParams("id", id).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                hiddenLoading();
            }

            @Override
            public void onResponse(String s, int i) {
                getBaseJson(s);
                if (apiCode == 200) {
                    showToast(apiMsg);
                    if (pos != -1) {
                        try {
                            mComment mComment = list.get(pos);
                            // The count is stored as a string: "5" becomes "6". A count that is
                            // not a number throws and is caught below.
                            mComment.setFabulous(Integer.valueOf(mComment.getFabulous()) + 1 + "");
                            mComment.setIs_fabulous("1");
                            list.set(pos, mComment);
                            adapter.notifyDataSetChanged();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        //详情
                        tv_z_num.setText(Integer.valueOf(comment.getFabulous()) + 1 + "");
                        iv_dz.setImageDrawable(getResources().getDrawable(R.mipmap.dianzan_blue));
                        comment.setIs_fabulous("1");
                        // The label is set from the old count plus one before the field is
                        // updated, so both end up with the same number.
                        comment.setFabulous(Integer.valueOf(comment.getFabulous()) + 1 + "");
                    }
                }
            }
        });
    }

    //取消点赞
    public void setCancleZan(String id, final int pos) {
        // Mirror of setZan: the count goes down by one, from "6" to "5", and the flag becomes "2".
        OkHttpUtils.post().tag(this).url(UriApi.cancel_points)
                .addParams("token", getAccessToken())
                .addParams("uid", getUid())
                .addParams("id", id).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                hiddenLoading();
            }

            @Override
            public void onResponse(String s, int i) {
                getBaseJson(s);
                if (apiCode == 200) {
                    showToast(apiMsg);
                    if (pos != -1) {
                        try {
                            mComment mComment = list.get(pos);
                            mComment.setFabulous(Integer.valueOf(mComment.getFabulous()) - 1 + "");
                            mComment.setIs_fabulous("2");
                            list.set(pos, mComment);
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        //详情
                        tv_z_num.setText(Integer.valueOf(comment.getFabulous()) - 1 + "");
                        iv_dz.setImageDrawable(getResources().getDrawable(R.mipmap.dianzan_gray));
                        comment.setIs_fabulous("2");
                        // As in setZan, the label and the stored count are both computed from the
                        // value before this update.
                        comment.setFabulous(Integer.valueOf(comment.getFabulous()) - 1 + "");
                    }

                }
            }
        });
    }


    /**
     * Nothing is sent until the user confirms in the popup; cancelling leaves everything
     * unchanged.
     */
    public void setDel(final String id, final int pos){
        final TipsPop pop = new TipsPop(this,"确认删除这条评论？","取消","确定");
        pop.showPopupWindow();
        pop.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                postDel(id,pos);
            }
        });
    }

    public void postDel(String id, final int pos){
        String url;
        Map<String,String> map = new HashMap<>();
        // Position -1 deletes the header comment through dunamic_dedt. Any other position deletes
        // a reply through dunamic_deto and also sends the header id as did.
        if (pos==-1){
            //删留言
            url = UriApi.dunamic_dedt;
            map.put("token", getAccessToken());
            map.put("uid", getUid());
            map.put("id", id);
        }else {
            //删评论
            url = UriApi.dunamic_deto;
            map.put("token", getAccessToken());
            map.put("uid", getUid());
            map.put("id", id);
            map.put("did", p_id);
        }
        OkHttpUtils.post().tag(this).url(url).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                hiddenLoading();
            }

            @Override
            public void onResponse(String s, int i) {
                getBaseJson(s);
                if (apiCode != 200) {
                    showToast(apiMsg);
                } else {
                    showToast(apiMsg);
                    if(pos != -1){
                        // The int overload removes by index, so the row at pos disappears and the
                        // rows after it move up.
                        list.remove(pos);
                        adapter.notifyDataSetChanged();
                    }else {
                        //留言
                        finish();
                    }

                }
            }
        });
    }




    //获取留言
    public void getCommentList() {
        // Loads one page of replies to the header comment: car_id identifies the parent, p_id is
        // sent as id, and page is sent as page_num.
        OkHttpUtils.post().tag(this).url(UriApi.todync)
                .addParams("token", getAccessToken())
                .addParams("uid", getUid())
                .addParams("car_id", car_id)
                .addParams("page_num", page + "")
                .addParams("id", p_id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                hiddenLoading();
                // refreshFail runs before the rollback, so it still sees the failed page. For
                // example, a failure on page 3 ends the load-more spinner and then sets page to 2.
                refreshFail();
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onResponse(String s, int i) {
                String datas = getBaseJson(s);
                if (apiCode != 200) {
                    showToast(apiMsg);
                    refreshFail();
                    if (page > 1) {
                        page--;
                    }
                } else {
                    // On page 1 the old rows are cleared and the adapter notified at once, so
                    // stale replies vanish even if the new page turns out to be empty.
                    if (page == 1) {
                        list.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    JSONArray jsonArray = null;
                    try {
                        JSONObject jsonObject = new JSONObject(datas);
                        jsonArray = jsonObject.getJSONArray("dunamic_list");
                        // An empty array on page 1 ends the refresh as failed. On any page it also
                        // marks load-more as finished with no more data.
                        if (jsonArray.length() > 0) {
                            refreshSuccess();
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject json_Info = jsonArray.getJSONObject(j);
                                mComment mComment = new mComment();
                                // id is optional, but each of the other keys is read with
                                // getString, which throws JSONException when the key is missing.
                                // That stops the loop, and the items already added are not shown
                                // until the next notify.
                                if (json_Info.has("id")) {
                                    mComment.setId(json_Info.getString("id"));
                                }
                                mComment.setContent(json_Info.getString("content"));
                                mComment.setUsername(json_Info.getString("username"));
                                mComment.setAvatar_path(json_Info.getString("avatar_path"));
                                mComment.setFabulous(json_Info.getString("fabulous"));
                                mComment.setAddtime(json_Info.getString("addtime"));
                                mComment.setUid(json_Info.getString("uid"));
                                // The server's to_* keys are stored in the from_* fields of the
                                // comment.
                                mComment.setFrom_username(json_Info.getString("to_username"));
                                mComment.setFrom_content(json_Info.getString("to_content"));
                                mComment.setFrom_id(json_Info.getString("to_id"));
                                list.add(mComment);
                            }
                            // The adapter receives list, car_uid and p_id once; later pages only
                            // notify it.
                            if (adapter == null) {
                                adapter = new MyqCommentChildAdapter(list, MyqCommentDetailActivity.this, car_uid, p_id);
                                listView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            if (page == 1) {
                                refreshFail();
                            }
                            mLayoutBase.finishLoadMoreWithNoMoreData();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * page decides which gesture is ended: 1 ends the pull-to-refresh, and any higher value ends
     * the load-more. The null check covers a call after the views have been cleared.
     */
    public void refreshFail() {
        if (mLayoutBase != null) {
            if (page == 1) {
                mLayoutBase.finishRefresh(false);
            } else {
                mLayoutBase.finishLoadMore(false);
            }
        }
    }

    /**
     * Same page rule as refreshFail, but it reports success, so the layout can accept further
     * load-more requests.
     */
    public void refreshSuccess() {
        if (mLayoutBase != null) {
            if (page == 1) {
                mLayoutBase.finishRefresh();
            } else {
                mLayoutBase.finishLoadMore();
            }
        }
    }


}
