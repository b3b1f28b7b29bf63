/*
 * Shows one top-level comment, passed in the launching Intent, above a paged list of its replies,
 * and lets the user like, delete, reply to, or restrict commenters. initView fills the header and
 * starts getCommentList; the refresh layout's listeners move the shared page counter, and
 * refreshSuccess and refreshFail close the pull or load-more gesture according to that counter.
 * Replies go through a bottom dialog whose setup writes to_id and to_uid, which setComment then
 * sends, so a dialog must be bound before setComment runs. The like, unlike and delete methods
 * take a list position, where -1 means the header comment and any other value an index into list.
 */
package com.zentevia.man.motor.activity;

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
import com.zentevia.man.motor.adapter.CommentChildAdapter;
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

public class CommentDetailActivity extends BaseActivity {


    /**
     * Pull-to-refresh container; its refresh and load-more gestures both reload replies through
     * getCommentList.
     */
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
    /**
     * Like count of the header comment, rewritten after a successful like or unlike with pos -1.
     */
    @Bind(R.id.tv_z_num)
    TextView tv_z_num;
    /**
     * Shown only when the header comment's uid equals car_uid.
     */
    @Bind(R.id.tv_cz)
    TextView tv_cz;
    /**
     * Shown when the current user is car_uid or wrote the header comment; tapping it deletes the
     * header comment.
     */
    @Bind(R.id.tv_del)
    TextView tv_del;
    @Bind(R.id.listView)
    MyListView listView;


    /**
     * 1-based page sent as page_num. A refresh or a successful post resets it to 1, load-more
     * raises it, and refreshFail lowers it again when a later page fails.
     */
    private int page = 1;
    private String car_uid;
    private String car_id;
    /**
     * Id of the header comment, from the Intent extra "id". It is sent with every list request and
     * becomes to_id when replying to the header.
     */
    private String p_id;
    /**
     * Reassigned each time a comment dialog binds its view, so these point at the widgets of the
     * latest dialog.
     */
    private EditText mEditText;
    private TextView mButton;
    private CommentChildAdapter adapter;
    /**
     * Backing data for adapter. A page-1 response clears it and later pages append to it, so
     * adapter positions index straight into this list.
     */
    private List<mComment> list = new ArrayList<>();
    /**
     * Target of the next reply. The ll_ly click sets it to the header, and initCommentView(v,
     * comment) sets it to a reply. setComment reads it.
     */
    private String to_id;
    private String to_uid;
    /**
     * Latest comment dialog; setComment dismisses it after a 200 response.
     */
    BottomDialog dialog;
    /**
     * Header comment read from the Intent; every pos == -1 branch reads and updates this object.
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
        setContentView(R.layout.activity_comment_detail);
    }

    /**
     * Reads the Intent extras and fills the header before the first list request. Example: if
     * car_uid is not the current uid but comment.getUid() is, tv_del is still shown, so an author
     * can delete their own comment.
     */
    @Override
    protected void initView(View view) {
        p_id = getIntent().getStringExtra("id");
        car_uid = getIntent().getStringExtra("car_uid");
        car_id = getIntent().getStringExtra("car_id");
        comment = (mComment) getIntent().getSerializableExtra("comment");
        BaseUtils.setAvatarPic(comment.getAvatar_path(), this, iv_avatar);
        tv_content.setText(comment.getContent());
        tv_time.setText(comment.getAddtime());
        tv_name.setText(comment.getUsername());
        tv_z_num.setText(comment.getFabulous());

        // is_fabulous "1" means already liked and gets the blue icon; setCancleZan writes "2" for
        // not liked.
        if (comment.getIs_fabulous().equals("1")) {
            iv_dz.setImageDrawable(getResources().getDrawable(R.mipmap.dianzan_blue));
        } else {
            iv_dz.setImageDrawable(getResources().getDrawable(R.mipmap.dianzan_gray));
        }

        if (car_uid.equals(comment.getUid())) {
            tv_cz.setVisibility(View.VISIBLE);
        } else {
            tv_cz.setVisibility(View.GONE);
        }

        if (car_uid.equals(getUid())) {
            tv_del.setVisibility(View.VISIBLE);
        } else {
            if (comment.getUid().equals(getUid())) {
                tv_del.setVisibility(View.VISIBLE);
            } else {
                tv_del.setVisibility(View.GONE);
            }
        }

        // page still holds its initial 1 here, so this first load replaces the list.
        getCommentList();
    }

    @Override
    protected void setListener() {
        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh always starts again from the first page, and the page-1 response
                // clears list.
                page = 1;
                getCommentList();
            }
        });
        mLayoutBase.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is raised before the request and is lowered on failure, so a failed
                // load-more means the next attempt asks for the same page.
                page++;
                getCommentList();
            }
        });
    }


    /**
     * All five bound ids share this handler, and it returns early when util.check(view) is true.
     * The header actions pass pos -1, so their callbacks update the header views and comment
     * instead of list.
     */
    @OnClick({R.id.iv_back, R.id.iv_avatar, R.id.iv_dz, R.id.tv_del, R.id.ll_ly})
    public void onViewClicked(View view) {
        if (util.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_avatar:
                // Tapping your own avatar opens PersonMsgActivity; any other author opens
                // UserDetailActivity with their uid.
                if(comment.getUid().equals(getUid())){
                    startActivity(new Intent(this,PersonMsgActivity.class));
                }else {
                    Intent intent = new Intent(this, UserDetailActivity.class);
                    intent.putExtra("uid", comment.getUid());
                    startActivity(intent);
                }

                break;
            case R.id.iv_dz:
                // The current is_fabulous state chooses the request: "1" unlikes and anything else
                // likes.
                if (comment.getIs_fabulous().equals("1")) {
                    setCancleZan(comment.getId(), -1);
                } else {
                    setZan(comment.getId(), -1);
                }
                break;
            case R.id.tv_del:
                setDel(comment.getId(), -1);
                break;
            case R.id.ll_ly:
                // Replying to the header: to_id is the header's id and to_uid its author. Both are
                // set before the dialog opens, because setComment reads them.
                to_id = p_id;
                to_uid = comment.getUid();
                showCommentDialog();
                break;
        }
    }


    /**
     * Opens the reply dialog for the header comment. Its binding does not touch to_id or to_uid,
     * so it relies on the values the ll_ly branch set just before.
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
                .setDimAmount(0.6f) //调整灰色透明度[0 - 1]
                .setCancelOutside(false)    //点击外部dialog不消失
                .setTag("comment")
                .show();
    }


    /**
     * Wires the dialog's input. The send button is grey and disabled while the text is empty, and
     * green and enabled otherwise.
     */
    private void initCommentView(View v) {
        mEditText = (EditText) v.findViewById(R.id.edit_text);
        mButton = (TextView) v.findViewById(R.id.comment_btn);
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
        // Focus and the soft keyboard are requested in a Runnable posted to the view's queue, so
        // they run after the dialog's view has been attached and laid out.
        mEditText.post(new Runnable() {
            @Override
            public void run() {
                mEditText.setFocusable(true);
                mEditText.setFocusableInTouchMode(true);
                mEditText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEditText, 0);
            }
        });
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // afterTextChanged runs only on edits, so the button starts in whatever state the
                // layout gives it. This check covers a tap before any typing.
                if (isEmpty(mEditText.getText().toString())) {
                    showToast("请输入内容");
                } else {
                    setComment(mEditText.getText().toString());
                }
            }
        });
    }

    /**
     * Same dialog as showCommentDialog(), but for answering a reply. Binding sets the hint to the
     * reply's author and points to_id and to_uid at his_comment.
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
                .setDimAmount(0.6f) //调整灰色透明度[0 - 1]
                .setCancelOutside(false)    //点击外部dialog不消失
                .setTag("comment")
                .show();
    }


    private void initCommentView(View v, mComment comment) {
        mEditText = (EditText) v.findViewById(R.id.edit_text);
        mButton = (TextView) v.findViewById(R.id.comment_btn);
        mEditText.setHint("回复@" + comment.getUsername());
        // Overwrites any target from an earlier dialog, so the reply goes to this comment's id and
        // author rather than the header.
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
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEditText, 0);
            }
        });
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEmpty(mEditText.getText().toString())) {
                    showToast("请输入内容");
                } else {
                    setComment(mEditText.getText().toString());
                }
            }
        });
    }


    /**
     * Sends content with the current to_id and to_uid. On 200 it dismisses the dialog, resets page
     * to 1 and reloads, so the new reply appears in a fresh first page. Only a network error puts
     * the text back; a non-200 reply leaves the field empty and the dialog open.
     */
    public void setComment(final String content) {
        // The input is cleared before the request is sent, and the text is put back if the post
        // fails.
        mEditText.setText("");
        OkHttpUtils.post()
                .tag(this)
                .url(UriApi.comment_others)
                .addParams("token", getAccessToken())
                .addParams("uid", getUid())
                .addParams("id", to_id)
                .addParams("car_uid", car_uid)
                .addParams("car_id", car_id)
                .addParams("content", content)
                .addParams("to_uid", to_uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                        mEditText.setText(content);
                        showToast("网络错误，请重试");
                    }


                    @Override
                    public void onResponse(String response, int id) {
                        getBaseJson(response);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            dialog.dismiss();
                            // The reload starts from the first page so the full reply list is
                            // fetched again.
                            page = 1;
                            getCommentList();
                            showToast(apiMsg);
                        }
                    }
                });
    }

    /**
     * Acts only when the current user is car_uid and rc_uid is someone else; in every other case
     * nothing happens. is_xz "1" marks a restricted user, so the prompt offers to lift the
     * restriction, and the request runs only after the user confirms.
     */
    public void setBlackTip(final String rc_uid, final String is_xz, final int pos) {
        if (car_uid.equals(getUid()) && !getUid().equals(rc_uid)) {
            //车主对非自己权限
            String tip;
            if (is_xz.equals("1")) {
                tip = "取消禁止此人留言？";
            } else {
                tip = "禁止此人留言？";
            }
            final TipsPop tipsPop = new TipsPop(this, tip, "取消", "确定");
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
     * is_xz "1" picks unblock_comments and anything else restricted_comment. After a 200 reply the
     * row at pos flips to "2" or "1" to match, and the try/catch absorbs a pos that is no longer
     * inside list. A network error only hides the loading state.
     */
    public void setBlack(String rc_uid, String is_xz, final int pos) {
        String url;
        if (is_xz.equals("1")) {
            url = UriApi.unblock_comments;
        } else {
            url = UriApi.restricted_comment;
        }
        OkHttpUtils.post()
                .tag(this)
                .url(url)
                .addParams("token", getAccessToken())
                .addParams("uid", getUid())
                .addParams("rc_uid", rc_uid)
                .build()
                .execute(new StringCallback() {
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
     * Likes the comment with this id. On 200, pos -1 updates the header views and comment, while
     * any other pos updates list.get(pos) and redraws the adapter. Counts are stored as strings,
     * so each one is parsed, incremented and written back; for example fabulous "5" becomes "6".
     */
    public void setZan(String id, final int pos) {
        OkHttpUtils.post()
                .tag(this)
                .url(UriApi.se_points)
                .addParams("token", getAccessToken())
                .addParams("uid", getUid())
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        getBaseJson(response);
                        if (apiCode == 200) {
                            showToast(apiMsg);
                            if (pos != -1) {
                                try {
                                    mComment comment = list.get(pos);
                                    comment.setFabulous("" + (Integer.valueOf(comment.getFabulous()) + 1));
                                    comment.setIs_fabulous("1");
                                    list.set(pos, comment);
                                    adapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // tv_z_num is set from the old count plus one before comment is
                                // changed, so the view and the stored count end at the same value.
                                tv_z_num.setText("" + (Integer.valueOf(comment.getFabulous()) + 1));
                                iv_dz.setImageDrawable(getResources().getDrawable(R.mipmap.dianzan_blue));
                                comment.setIs_fabulous("1");
                                comment.setFabulous("" + (Integer.valueOf(comment.getFabulous()) + 1));
                            }
                        }
                    }
                });
    }

    /**
     * Mirror of setZan. On 200 the count drops by one ("5" becomes "4") and is_fabulous becomes
     * "2"; pos -1 again targets the header.
     */
    public void setCancleZan(String id, final int pos) {
        OkHttpUtils.post()
                .tag(this)
                .url(UriApi.cancel_points)
                .addParams("token", getAccessToken())
                .addParams("uid", getUid())
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        hiddenLoading();

                    }

                    @Override
                    public void onResponse(String response, int i) {
                        getBaseJson(response);
                        if (apiCode == 200) {
                            showToast(apiMsg);
                            if (pos != -1) {
                                try {
                                    mComment comment = list.get(pos);
                                    comment.setFabulous("" + (Integer.valueOf(comment.getFabulous()) - 1));
                                    comment.setIs_fabulous("2");
                                    list.set(pos, comment);
                                    adapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                tv_z_num.setText("" + (Integer.valueOf(comment.getFabulous()) - 1));
                                iv_dz.setImageDrawable(getResources().getDrawable(R.mipmap.dianzan_gray));
                                comment.setIs_fabulous("2");
                                comment.setFabulous("" + (Integer.valueOf(comment.getFabulous()) - 1));
                            }
                        }
                    }
                });
    }

    /**
     * Shows a confirmation popup, and only its OK button sends the delete through postDel.
     */
    public void setDel(final String id, final int pos) {
        final TipsPop pop = new TipsPop(this, "确认删除这条评论？", "取消", "确定");
        pop.showPopupWindow();
        pop.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                postDel(id, pos);
            }
        });
    }

    /**
     * pos -1 deletes the header through delete_comment and closes the screen on success. Any other
     * pos deletes a reply through delete_comment_two and removes that row.
     */
    public void postDel(String id, final int pos) {
        String url;
        if (pos == -1) {
            url = UriApi.delete_comment;
        } else {
            url = UriApi.delete_comment_two;
        }
        OkHttpUtils.post()
                .tag(this)
                .url(url)
                .addParams("token", getAccessToken())
                .addParams("uid", getUid())
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        getBaseJson(response);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            showToast(apiMsg);
                            if (pos != -1) {
                                // pos is an int, so this is List.remove(int). It drops the row by
                                // index and shifts the later rows down by one.
                                list.remove(pos);
                                adapter.notifyDataSetChanged();
                            } else {
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * Fetches page `page` of replies to p_id. On 200 a page-1 response clears list first. A
     * non-empty array closes the gesture as a success, maps each object to an mComment, appends
     * it, and creates the adapter on the first non-empty load. An empty array ends load-more with
     * no more data, and on page 1 also closes the refresh as failed.
     */
    public void getCommentList() {
        OkHttpUtils.post()
                .tag(this)
                .url(UriApi.comment_list_ts)
                .addParams("token", getAccessToken())
                .addParams("uid", getUid())
                .addParams("car_id", car_id)
                .addParams("page_num", "" + page)
                .addParams("id", p_id)  //留言id
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                        refreshFail();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String json = getBaseJson(response);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                            refreshFail();
                        } else {
                            // The clear and redraw happen before parsing, so old rows disappear
                            // even when the new first page turns out to be empty.
                            if (page == 1) {
                                list.clear();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            try {
                                JSONArray jsonArray = new JSONArray(json);
                                if (jsonArray.length() > 0) {
                                    refreshSuccess();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object = jsonArray.getJSONObject(i);
                                        mComment model = new mComment();
                                        // id is read only when present. The other keys are
                                        // required, because getString throws JSONException for a
                                        // missing key, which the catch below handles.
                                        if (object.has("id")) {
                                            model.setId(object.getString("id"));
                                        }
                                        model.setContent(object.getString("content"));
                                        model.setUsername(object.getString("username"));
                                        model.setAvatar_path(object.getString("avatar_path"));
                                        model.setIs_fabulous(object.getString("is_fabulous"));
                                        model.setFabulous(object.getString("fabulous"));
                                        model.setAddtime(object.getString("addtime"));
                                        model.setUid(object.getString("uid"));
                                        model.setFrom_username(object.getString("from_username"));
                                        model.setFrom_content(object.getString("from_content"));
                                        model.setFrom_id(object.getString("from_id"));
                                        model.setIs_xz(object.getString("is_xz"));
                                        list.add(model);
                                    }
                                    // The adapter is created on the first non-empty response and
                                    // later only notified, because it shares the same list
                                    // instance.
                                    if (adapter == null) {
                                        adapter = new CommentChildAdapter(list, CommentDetailActivity.this, car_uid, p_id);
                                        listView.setAdapter(adapter);
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // Example: load-more asks for page 3 and gets []. page stays
                                    // 3, refreshFail is not called, and
                                    // finishLoadMoreWithNoMoreData stops further load-more until a
                                    // refresh.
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
     * Page 1 means the pull-to-refresh gesture failed. A higher page means load-more failed, so
     * page is lowered back; for example, load-more raised page from 2 to 3, the request fails, and
     * page returns to 2. Nothing changes when mLayoutBase is null, as it is after the view
     * binder's unbind.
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
     * Closes whichever gesture the current page implies; page itself is left as it is.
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

    @Override
    protected void setData() {

    }
}
