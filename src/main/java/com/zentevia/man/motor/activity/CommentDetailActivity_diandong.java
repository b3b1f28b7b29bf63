/*
 * Shows one top-level comment and pages through its replies. In initView the comment, its id and
 * the car owner and car ids arrive as intent extras; initView fills the header views, decides
 * whether to show the owner mark and the delete action, and starts the first reply request.
 * Replies are fetched page by page into list, which CommentChildAdapter_diandong shows in
 * listView; pull-to-refresh resets page to 1 and load-more advances it. Like, unlike, delete and
 * block calls take a pos that is -1 for the header comment and a list index for a reply, and on
 * success they update either the header views or that list entry. Replies are typed in a bottom
 * dialog whose send button posts to_id and to_uid and then reloads from page 1.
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
import com.zentevia.man.motor.adapter.CommentChildAdapter_diandong;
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
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论详情页
 */

public class CommentDetailActivity_diandong extends BaseActivity {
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
    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;
    /**
     * Sent as page_num. A value of 1 means a fresh load that replaces list, and larger values
     * append to it; refreshFail lowers it again after a failed load-more.
     */
    private int page = 1;

    /**
     * Filled from intent extras in initView and sent with the reply and list requests. car_uid
     * also decides the owner mark, the delete right and the block right.
     */
    private String p_id, car_uid, car_id;
    /**
     * Replies shown in listView. The adapter is built on this same list, so changes made here
     * appear after notifyDataSetChanged.
     */
    private List<mComment> list = new ArrayList<>();
    /**
     * Stays null until the first non-empty page arrives and is then reused. The refresh path
     * checks for null before notifying it.
     */
    private CommentChildAdapter_diandong adapter;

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
        // Only sets the layout here; extras are read and the first load starts in initView.
        setContentView(R.layout.activity_comment_detail);

    }

    @Override
    protected void initView(View view) {
        // Reads the extras used by every request. The comment extra must be present, because its
        // getters are called right away.
        p_id = getIntent().getStringExtra("id");
        car_uid = getIntent().getStringExtra("car_uid");
        car_id = getIntent().getStringExtra("car_id");
        comment = (mComment) getIntent().getSerializableExtra("comment");

        BaseUtils.setAvatarPic(comment.getAvatar_path(), CommentDetailActivity_diandong.this, iv_avatar);
        tv_content.setText(comment.getContent());
        tv_time.setText(comment.getAddtime());
        tv_name.setText(comment.getUsername());
        tv_z_num.setText(comment.getFabulous());

        // The like state is a string flag: "1" shows the blue icon and any other value the gray
        // one. setCancleZan stores "2" for the unliked state.
        if (comment.getIs_fabulous().equals("1")) {
            iv_dz.setImageDrawable(getResources().getDrawable(R.mipmap.dianzan_blue));
        } else {
            iv_dz.setImageDrawable(getResources().getDrawable(R.mipmap.dianzan_gray));
        }

        //评论者是发布者本人时显示标记
        if (car_uid.equals(comment.getUid())) {
            tv_cz.setVisibility(View.VISIBLE);
        } else {
            tv_cz.setVisibility(View.GONE);
        }

        //自己能删除别人的评论
        if (car_uid.equals(getUid())) {
            tv_del.setVisibility(View.VISIBLE);
        } else {
            // When the viewer is not the car owner, delete is offered only to the comment's
            // author. For example, with car_uid "7", viewer "9" and author "9", delete is shown.
            if (comment.getUid().equals(getUid())) {
                tv_del.setVisibility(View.VISIBLE);
            } else {
                tv_del.setVisibility(View.GONE);
            }
        }


        // Loads the first page of replies; page still holds its initial 1 here.
        getCommentList();
    }

    @Override
    protected void setListener() {
        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes getCommentList clear list before adding the response.
                page = 1;
                getCommentList();
            }
        });
        mLayoutBase.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request, and it is lowered again if the
                // request fails.
                page++;
                getCommentList();
            }
        });
    }

    @Override
    protected void setData() {

    }


    @OnClick({R.id.iv_back, R.id.iv_avatar, R.id.iv_dz, R.id.tv_del, R.id.ll_ly})
    public void onViewClicked(View view) {
        // Returns before any action when util.check reports true for this view.
        if (util.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_avatar:
                //进入人详情页，如果是自己进入个人详情页
                if (comment.getUid().equals(getUid())) {
                    startActivity(new Intent(CommentDetailActivity_diandong.this, PersonMsgActivity.class));
                } else {
                    Intent intent = new Intent(this, UserDetailActivity.class);
                    intent.putExtra("uid", comment.getUid());
                    startActivity(intent);
                }
                break;
            case R.id.iv_dz:
                // The request is chosen from the current flag. Passing -1 as pos makes the
                // callbacks update the header views and the comment field instead of a list entry.
                if (comment.getIs_fabulous().equals("1")) {
                    setCancleZan(comment.getId(), -1);
                } else {
                    setZan(comment.getId(), -1);
                }
                break;
            case R.id.tv_del:
                // Asks for confirmation first. With pos -1, a successful delete closes this
                // screen.
                setDel(comment.getId(), -1);
                break;
            case R.id.ll_ly:
                // A reply from this bar targets the top-level comment, using its id from the
                // intent and its author's uid.
                to_id = p_id;
                to_uid = comment.getUid();
                showCommentDialog();
                break;
        }
    }

    /**
     * Holds the most recently opened comment dialog; setComment dismisses it after a successful
     * post.
     */
    BottomDialog dialog;

    /**
     * 弹出评论框
     */
    private void showCommentDialog() {
        // Binds through the one-argument initCommentView, so to_id and to_uid keep the values set
        // in onViewClicked just before.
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

    private EditText mEditText;
    private TextView mButton;
    /**
     * Target of the next reply. onViewClicked sets it for the header comment and the two-argument
     * initCommentView sets it for a reply; setComment reads it.
     */
    private String to_id, to_uid;

    /**
     * 获取输入框
     */
    private void initCommentView(View view) {
        mEditText = (EditText) view.findViewById(R.id.edit_text);
        mButton = (TextView) view.findViewById(R.id.comment_btn);

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button is greyed and disabled while the field is empty, and enabled in
                // green otherwise.
                if (TextUtils.isEmpty(s.toString())) {
                    mButton.setTextColor(getResources().getColor(R.color.text_99));
                    mButton.setEnabled(false);
                } else {
                    mButton.setTextColor(getResources().getColor(R.color.main_green));
                    mButton.setEnabled(true);
                }
            }
        });

        // Posted to the view's queue, so focus and the soft keyboard are requested after bindView
        // has returned.
        mEditText.post(new Runnable() {
            @Override
            public void run() {
                mEditText.setFocusable(true);
                mEditText.setFocusableInTouchMode(true);
                mEditText.requestFocus();
                InputMethodManager imm = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEditText, 0);
            }
        });

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = mEditText.getText().toString();
                // Guards the post on its own, independent of the button's enabled state.
                if (isEmpty(content)) {
                    showToast("请输入内容");
                    return;
                } else {
                    setComment(content);
                }
            }
        });

    }


    /**
     * The top-level comment from the intent. For pos -1, the like callbacks update its count and
     * flag here, and the reply target and delete rights are read from it.
     */
    private mComment comment;

    /**
     * 回复别人弹出的评论框
     */
    public void showCommentDialog(final mComment his_comment) {
        // Opens the same dialog as the other showCommentDialog, but binds with his_comment so the
        // reply is aimed at that comment.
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


    /**
     * The comment parameter shadows the field, so every use in this method refers to the reply
     * being answered.
     */
    private void initCommentView(View view, mComment comment) {
        mEditText = (EditText) view.findViewById(R.id.edit_text);
        mButton = (TextView) view.findViewById(R.id.comment_btn);

        // The hint names the user being answered, and to_id and to_uid point at that comment
        // before any text is typed.
        mEditText.setHint("回复@" + comment.getUsername());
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
                InputMethodManager imm = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEditText, 0);
            }
        });

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = mEditText.getText().toString();
                if (isEmpty(content)) {
                    showToast("请输入内容");
                    return;
                } else {
                    setComment(content);
                }
            }
        });
    }

    /**
     * 提交回复
     */
    public void setComment(String content) {
        // Clearing the field fires afterTextChanged, which disables and greys the send button
        // while the request runs. The caller has already read content.
        mEditText.setText("");
        OkHttpUtils.post().tag(this)
                .url(UriApi.dcr_comment_others)
                .addParams("token", getAccessToken())
                .addParams("uid", getUid())
                .addParams("id", to_id)
                .addParams("car_uid", car_uid)
                .addParams("car_id", car_id)
                .addParams("content", content)
                .addParams("to_uid", to_uid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hiddenLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                getBaseJson(response);
                // getBaseJson must run first, because apiCode and apiMsg are read right after it.
                if (apiCode != 200) {
                    showToast(apiMsg);
                } else {
                    // On success the dialog closes and the replies reload from page 1, so the list
                    // is rebuilt with the new reply.
                    dialog.dismiss();
                    page = 1;
                    getCommentList();
                    showToast(apiMsg);
                }
            }
        });
    }

    /**
     * 评论加入黑名单
     *
     * @param rc_uid
     */
    public void setBlackTip(final String rc_uid, final String is_xz, final int pos) {
        // Only the car owner gets the prompt, and never for their own uid; in any other case the
        // call does nothing.
        if (car_uid.equals(getUid()) && !getUid().equals(rc_uid)) {
            String tip_text = "禁止此人留言？";
            // An is_xz of "1" picks the prompt for lifting the block, and any other value picks
            // the prompt for blocking.
            if (is_xz.equals("1")) {
                tip_text = "取消禁止此人留言？";
            }
            final TipsPop tipsPop = new TipsPop(CommentDetailActivity_diandong.this
                    , tip_text, "取消", "确定");
            tipsPop.showPopupWindow();
            tipsPop.setOkClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tipsPop.dismiss();
                    setBlack(rc_uid, is_xz, pos);
                }
            });
        }
    }

    /**
     * 评论加入黑名单
     *
     * @param rc_uid
     */
    public void setBlack(final String rc_uid, final String is_xz, final int pos) {
        // The same flag picks the endpoint: restricted_comment by default, and unblock_comments
        // when is_xz is "1".
        String tag_url = UriApi.restricted_comment;
        if (is_xz.equals("1")) {
            tag_url = UriApi.unblock_comments;
        }
        OkHttpUtils.post().tag(this)
                .url(tag_url)
                .addParams("token", getAccessToken())
                .addParams("uid", getUid())
                .addParams("rc_uid", rc_uid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hiddenLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                getBaseJson(response);
                if (apiCode != 200) {
                    showToast(apiMsg);
                } else {
                    try {
                        // Flips the stored flag to match: "1" becomes "2" and anything else
                        // becomes "1". A pos outside list throws and is caught, so the list is
                        // unchanged and no toast appears.
                        mComment comment = list.get(pos);
                        if (is_xz.equals("1")) {
                            comment.setIs_xz("2");
                        } else {
                            comment.setIs_xz("1");
                        }
                        list.set(pos, comment);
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
     * 点赞
     */
    public void setZan(String pid, final int pos) {
        // Sends the like for pid. The UI changes only when apiCode is 200, and nothing is shown
        // otherwise.
        OkHttpUtils.post().tag(this)
                .url(UriApi.dcr_se_points)
                .addParams("token", getAccessToken())
                .addParams("uid", getUid())
                .addParams("id", pid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hiddenLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                getBaseJson(response);
                if (apiCode == 200) {
                    showToast(apiMsg);
                    if (pos != -1) {
                        try {
                            mComment comment = list.get(pos);
                            // The count is a numeric string, so "5" becomes "6". A non-numeric
                            // value throws inside the try, and the entry stays as it was.
                            comment.setFabulous((Integer.valueOf(comment.getFabulous()) + 1) + "");
                            comment.setIs_fabulous("1");
                            list.set(pos, comment);
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        //一级评论点赞
                        tv_z_num.setText((Integer.valueOf(comment.getFabulous()) + 1) + "");
                        iv_dz.setImageDrawable(getResources().getDrawable(R.mipmap.dianzan_blue));
                        comment.setIs_fabulous("1");
                        // The text above was computed from the old count, so updating the field
                        // last leaves both at old+1. For example, "5" displays "6" and stores "6".
                        comment.setFabulous((Integer.valueOf(comment.getFabulous()) + 1) + "");
                    }

                }
            }
        });
    }

    /**
     * 取消点赞
     */
    public void setCancleZan(String pid, final int pos) {
        OkHttpUtils.post().tag(this)
                .url(UriApi.dcr_cancel_points)
                .addParams("token", getAccessToken())
                .addParams("uid", getUid())
                .addParams("id", pid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hiddenLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                getBaseJson(response);
                if (apiCode == 200) {
                    showToast(apiMsg);

                    if (pos != -1) {
                        try {
                            mComment comment = list.get(pos);
                            // Mirrors setZan: "6" becomes "5" and the flag becomes "2".
                            comment.setFabulous((Integer.valueOf(comment.getFabulous()) - 1) + "");
                            comment.setIs_fabulous("2");
                            list.set(pos, comment);
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        //一级评论取消点赞
                        tv_z_num.setText((Integer.valueOf(comment.getFabulous()) - 1) + "");
                        iv_dz.setImageDrawable(getResources().getDrawable(R.mipmap.dianzan_gray));
                        comment.setIs_fabulous("2");
                        // Again the field changes after the text was set from the old value, so
                        // both end at old-1.
                        comment.setFabulous((Integer.valueOf(comment.getFabulous()) - 1) + "");
                    }
                }
            }
        });
    }

    /**
     * 删除评论
     *
     * @param id
     */
    public void setDel(final String id, final int pos) {
        // The delete request is sent only when the confirm button is pressed; cancelling just
        // closes the popup.
        final TipsPop pop = new TipsPop(CommentDetailActivity_diandong.this, "确认删除这条评论？", "取消", "确定");
        pop.showPopupWindow();
        pop.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                postDel(id, pos);
            }
        });

    }

    public void postDel(String id, final int pos) {
        // A pos of -1 means the header comment and uses dcr_delete_comment; any list index uses
        // dcr_delete_comment_two.
        String dx_url = UriApi.dcr_delete_comment;
        if (pos != -1) {
            dx_url = UriApi.dcr_delete_comment_two;
        }
        OkHttpUtils.post().tag(this)
                .url(dx_url)
                .addParams("token", getAccessToken())
                .addParams("uid", getUid())
                .addParams("id", id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hiddenLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                getBaseJson(response);
                if (apiCode != 200) {
                    showToast(apiMsg);
                } else {
                    showToast(apiMsg);
                    // A deleted reply is removed from list in place, while deleting the header
                    // comment closes this activity.
                    if (pos != -1) {
                        list.remove(pos);
                        adapter.notifyDataSetChanged();
                    } else {
                        finish();
                    }
                }
            }
        });
    }


    public void getCommentList() {
        // Requests replies under p_id for the current page. refreshFail and refreshSuccess read
        // page when the response arrives to choose between the refresh and load-more indicators.
        OkHttpUtils.post().tag(this)
                .url(UriApi.dcr_comment_list_ts)
                .addParams("token", getAccessToken())
                .addParams("uid", getUid())
                .addParams("car_id", car_id)
                .addParams("page_num", page + "")
                .addParams("id", p_id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error ends the indicator as failed; for a load-more it also steps page
                // back.
                hiddenLoading();
                refreshFail();
            }

            @Override
            public void onResponse(String response, int id) {
                String data = getBaseJson(response);
                if (apiCode != 200) {
                    showToast(apiMsg);
                    refreshFail();
                } else {
                    // Page 1 replaces the list: it is cleared and the adapter is notified before
                    // new items are added.
                    if (page == 1) {
                        list.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    try {
                        JSONArray jsonArray = new JSONArray(data);
                        // A non-empty page is reported as a success before its items are parsed.
                        if (jsonArray.length() > 0) {
                            refreshSuccess();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jstr = jsonArray.getJSONObject(i);
                                mComment tg = new mComment();
                                // Only id is optional. Every other key uses getString, which
                                // throws JSONException when the key is missing; that ends the
                                // loop, keeps the items already added in list, and skips the
                                // adapter update for this page.
                                if (jstr.has("id"))
                                    tg.setId(jstr.getString("id"));
                                tg.setContent(jstr.getString("content"));
                                tg.setUsername(jstr.getString("username"));
                                tg.setAvatar_path(jstr.getString("avatar_path"));
                                tg.setIs_fabulous(jstr.getString("is_fabulous"));
                                tg.setFabulous(jstr.getString("fabulous"));
                                tg.setAddtime(jstr.getString("addtime"));
                                tg.setUid(jstr.getString("uid"));

                                tg.setFrom_username(jstr.getString("from_username"));
                                tg.setFrom_content(jstr.getString("from_content"));
                                tg.setFrom_id(jstr.getString("from_id"));
                                tg.setIs_xz(jstr.getString("is_xz"));
                                list.add(tg);
                            }

                            // The adapter receives list, car_uid and p_id only once; later pages
                            // just notify it.
                            if (adapter == null) {
                                adapter = new CommentChildAdapter_diandong(list, CommentDetailActivity_diandong.this, car_uid, p_id);
                                listView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }

                        } else {
                            // An empty page 1 ends the refresh as failed, and in every empty case
                            // load-more is switched off. For example, an empty page 3 keeps the
                            // items from pages 1 and 2 and shows no more data.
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
     * Ends whichever indicator page points to as failed. mLayoutBase is null-checked because
     * unbind sets it to null. For example, a failed load of page 3 calls finishLoadMore(false) and
     * sets page back to 2, so the next load-more asks for page 3 again.
     */
    public void refreshFail() {
        if (mLayoutBase != null) {
            if (page == 1) {
                mLayoutBase.finishRefresh(false);
            } else {
                mLayoutBase.finishLoadMore(false);
                page--;
            }
        }
    }

    /**
     * Makes the same choice by page as refreshFail, but leaves page unchanged.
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
